/*
 * Builds RankViewModel from the two repositories it was constructed with.
 */
package app.domain.query

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository

class RankViewModelFactory(leaderboardRepo: LeaderboardDataSource,questionsBankRepo: UserProfileRepository) : ViewModelProvider.NewInstanceFactory() {

    private val leaderboardRepository = leaderboardRepo
    private val questionsBankRepository = questionsBankRepo

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the result is cast to T unchecked, so this factory may only be
        // asked for RankViewModel.
        return RankViewModel(leaderboardRepository, questionsBankRepository) as T
    }
}
