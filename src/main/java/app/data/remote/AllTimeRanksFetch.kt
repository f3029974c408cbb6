/*
 * Fetches the all-time leaderboard in one suspend call. It reads the showing limit from the
 * source, requests that many entries ordered by "-all_time_score", and passes a mutable copy of
 * the results, along with the listener, to storeAllTimeRanks.
 */
package app.data.remote

import android.util.Log
import app.domain.query.RankListener

/**
 * Coroutine wrapper that fetches all-time leaderboard ranks from the REST API.
 */
class AllTimeRanksFetch(
    private val source: LeaderboardSource,
    private val callback: RankListener
) {
    suspend operator fun invoke() {
        try {
            Log.d("LeaderboardSource", "getAllTimeRanks: called..")
            val limit = source.getLeaderBoardInfo().leaderBoardShowingLimit
            val response = source.apiClient.getAllTimeLeaderboard(limit, "-all_time_score")
            val results = response.body()?.results
            Log.d("LeaderboardSource", "getAllTimeRanks: isSuccessful=${response.isSuccessful}, body=${response.body()}")
            // An unsuccessful response or a null results list does nothing further, and a caught
            // exception is only logged, so the listener is not called from here in either case.
            if (response.isSuccessful && results != null) {
                source.storeAllTimeRanks(results.toMutableList(), callback)
            }
        } catch (ex: Exception) {
            Log.w("LeaderboardSource", "getAllTimeRanks: Failed to read value.", ex)
        }
    }
}
