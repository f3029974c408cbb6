/*
 * Builds a HeadToHeadViewModel from the profile repository, leaderboard source and shared
 * preferences it holds, ignoring modelClass; the cast to T matches only when the caller requests
 * HeadToHeadViewModel.
 */
package ui.dualplay.headtohead

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository

/**
 * Simple view model factory to create @see[HeadToHeadViewModel]
 */
class HeadToHeadViewModelFactory(
    private val questionsRepo: UserProfileRepository,
    private val leaderboardRepo: LeaderboardDataSource,
    private val appSharedPref: AppSharedPref

) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HeadToHeadViewModel(
            questionsRepo,
            leaderboardRepo,
            appSharedPref
        ) as T
    }
}
