/*
 * Builds a LoginViewModel from its leaderboard source and profile repository for any requested
 * class; the unchecked cast to T is correct only when LoginViewModel is what the caller asked for.
 */
package app.login.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository

/**
 * @see LoginViewModel factory class
 */
class LoginViewModelFactory(
    private val leaderboardRepo: LeaderboardDataSource,
    private val questionsBankRepo: UserProfileRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(
            leaderboardRepo,
            questionsBankRepo
        ) as T
    }
}
