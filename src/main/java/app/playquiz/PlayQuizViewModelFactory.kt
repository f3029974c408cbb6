/*
 * Lets the ViewModel machinery build a PlayQuizViewModel with the three repositories and
 * preferences that it needs.
 */
package app.playquiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository

class PlayQuizViewModelFactory(
    private val questionsRepo: UserProfileRepository,
    private val leaderboardRepo: LeaderboardDataSource,
    private var appSharedPref: AppSharedPref
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The requested modelClass is not checked, so the result is always cast from a new
     * PlayQuizViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Pass repositories to PlayQuizViewModel
        return PlayQuizViewModel(questionsRepo, leaderboardRepo, appSharedPref) as T
    }
}
