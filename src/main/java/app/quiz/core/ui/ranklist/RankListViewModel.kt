package app.quiz.core.ui.ranklist

import androidx.lifecycle.ViewModel

import app.data.repo.LeaderboardDataSource

/**
 * ViewModel of the rank list screen. The screen reads its lists from prefs, so this only keeps the
 * leaderboard repository; the screen calls onCleared when it is destroyed.
 */
class RankListViewModel(leaderboardRepo: LeaderboardDataSource) : ViewModel() {

    private val leaderboardRepository = leaderboardRepo

    /**
     * Only delegates to super; nothing of its own is released.
     */
    public override fun onCleared() {
        super.onCleared()
    }
}
