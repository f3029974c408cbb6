/*
 * Creates DualQuizViewModel for ViewModelProvider from both repositories; create ignores
 * modelClass and casts without a check, so callers must request DualQuizViewModel.
 */
package app.ui.dualplay.challengesresult.listener

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository

class DualQuizViewModelFactory(private val questionsRepo: UserProfileRepository,
                               private val leaderboardRepo: LeaderboardDataSource
): ViewModelProvider.NewInstanceFactory(){
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DualQuizViewModel(questionsRepo,leaderboardRepo) as T
    }

}
