/*
 * Passes the view model's query to the repository's daily ranks lookup.
 */
package app.ui.main

class DailyRanksFetch(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.leaderboardRepo.getDailyRanks(viewModel.query)
    }
}
