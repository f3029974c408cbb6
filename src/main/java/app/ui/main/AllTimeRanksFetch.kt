/*
 * Passes the view model's query to the repository's all-time ranks lookup.
 */
package app.ui.main

class AllTimeRanksFetch(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.leaderboardRepo.getAllTimeRanks(viewModel.query)
    }
}
