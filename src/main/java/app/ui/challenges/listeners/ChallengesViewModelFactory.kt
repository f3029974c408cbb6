/*
 * Creates ChallengesViewModel instances from the repositories and preferences handed to the
 * factory.
 */
package app.ui.challenges.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository

class ChallengesViewModelFactory(
    val questionsRepo: UserProfileRepository,
    val leaderboardRepo: LeaderboardDataSource,
    val appSharedPref: AppSharedPref
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Returns a ChallengesViewModel for any requested class through an unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ChallengesViewModel(
            questionsRepo,
            leaderboardRepo,
            appSharedPref
        ) as T
    }
}
