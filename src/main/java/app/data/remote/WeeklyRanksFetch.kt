/*
 * Fetches the current week's leaderboard. AdUtils.getWeeklyId() selects the week, the source
 * supplies the showing limit, and entries come ordered by "-weekly_score". A successful, non-null
 * result list is copied into a mutable list and passed with the listener to storeWeeklyRanks.
 */
package app.data.remote

import android.util.Log
import app.ads.utils.AdUtils
import app.domain.query.RankListener

/**
 * Coroutine wrapper that fetches weekly leaderboard ranks from the REST API.
 */
class WeeklyRanksFetch(
    private val source: LeaderboardSource,
    private val callback: RankListener
) {
    suspend operator fun invoke() {
        try {
            Log.d("LeaderboardSource", "getWeeklyRanks: called..")
            val weekId = AdUtils.getWeeklyId()
            val limit = source.getLeaderBoardInfo().leaderBoardShowingLimit
            val response = source.apiClient.getWeeklyLeaderboard(weekId, limit, "-weekly_score")
            val results = response.body()?.results
            Log.d("LeaderboardSource", "getWeeklyRanks: isSuccessful=${response.isSuccessful}, body=${response.body()}")
            // Unsuccessful responses, null result lists and caught exceptions never reach the
            // listener from this method.
            if (response.isSuccessful && results != null) {
                source.storeWeeklyRanks(results.toMutableList(), callback)
            }
        } catch (ex: Exception) {
            Log.w("LeaderboardSource", "getWeeklyRanks: Failed to read value.", ex)
        }
    }
}
