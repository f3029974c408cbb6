/*
 * Passes the view model's query to the repository's weekly ranks lookup.
 */
package app.ui.main

class WeeklyRanksFetch(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.leaderboardRepo.getWeeklyRanks(viewModel.query)
    }
}
