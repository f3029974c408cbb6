/*
 * Builds a HomeViewModel from the two repositories it holds, whatever ViewModel class is
 * requested; the cast to T holds only when the caller asks for HomeViewModel.
 */
package app.home.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository

/**
 * Simple view model factory to create @see[HomeViewModel]
 */
class HomeViewModelFactory(
    private val questionsRepo: UserProfileRepository,
    private val leaderboardRepo: LeaderboardDataSource
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomeViewModel(questionsRepo, leaderboardRepo) as T
    }
}
