/*
 * Creates a SplashViewModel from the two repositories given, whatever class is requested. The
 * unchecked cast means a request for any other ViewModel class fails where the result is used.
 */
package app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository

/**
 * @see SplashViewModel factory class
 */
class SplashViewModelFactory(
    private val userRepo: UserProfileRepository,
    private val leaderboardRepo: LeaderboardDataSource
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SplashViewModel(userRepo, leaderboardRepo) as T
    }
}
