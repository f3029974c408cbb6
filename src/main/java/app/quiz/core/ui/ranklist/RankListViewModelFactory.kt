package app.quiz.core.ui.ranklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.data.repo.LeaderboardDataSource

/**
 * Builds a RankListViewModel whatever class is requested, so it must only be used to obtain
 * RankListViewModel.
 */
class RankListViewModelFactory(leaderboardRepo: LeaderboardDataSource) : ViewModelProvider.NewInstanceFactory() {

    private val leaderboardRepository = leaderboardRepo

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked. Requesting another class fails with ClassCastException only
        // later, where the result is used.
        return RankListViewModel(leaderboardRepository) as T
    }
}
