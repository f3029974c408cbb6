/*
 * Builds MainViewModel with its three repositories and preferences, since the view model has no
 * no-argument constructor.
 */
package app.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository

class MainViewModelFactory(
    private val questionsBankRepo: UserProfileRepository,
    private val leaderboardRepo: LeaderboardDataSource,
    private val appSharedPref: AppSharedPref
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always returns a MainViewModel through an unchecked cast.
        return MainViewModel(questionsBankRepo, leaderboardRepo,appSharedPref) as T
    }
}
