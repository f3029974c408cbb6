/*
 * Fetches today's daily leaderboard. AdUtils.getDailyId() selects the day, the source supplies the
 * showing limit, and entries come ordered by "-daily_score". A successful, non-null result list is
 * copied into a mutable list and passed with the listener to storeDailyRanks.
 */
package app.data.remote

import android.util.Log
import app.ads.utils.AdUtils
import app.domain.query.RankListener

/**
 * Coroutine wrapper that fetches daily leaderboard ranks from the REST API.
 */
class DailyRanksFetch(
    private val source: LeaderboardSource,
    private val callback: RankListener
) {
    suspend operator fun invoke() {
        try {
            Log.d("LeaderboardSource", "getDailyRanks: called..")
            val todayId = AdUtils.getDailyId()
            val limit = source.getLeaderBoardInfo().leaderBoardShowingLimit
            val response = source.apiClient.getDailyLeaderboard(todayId, limit, "-daily_score")
            val results = response.body()?.results
            Log.d("LeaderboardSource", "getDailyRanks: isSuccessful=${response.isSuccessful}, body=${response.body()}")
            // Unsuccessful responses, null result lists and caught exceptions never reach the
            // listener from this method.
            if (response.isSuccessful && results != null) {
                source.storeDailyRanks(results.toMutableList(), callback)
            }
        } catch (ex: Exception) {
            Log.w("LeaderboardSource", "getDailyRanks: Failed to read value.", ex)
        }
    }
}
