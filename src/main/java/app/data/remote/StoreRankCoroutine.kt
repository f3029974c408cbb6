package app.data.remote

import android.util.Log
import com.e.quizapp.data.model.Score

/**
 * Coroutine logic for storing a rank via the REST API.
 */
class StoreRankCoroutine(
    private val source: LeaderboardSource,
    private val score: Score
) {
    /**
     * Returns the updateLeaderboardScore result on success; on failure it returns Log.w's Int result instead,
     * so callers must not assume a response type.
     */
    suspend operator fun invoke(): Any? {
        return try {
            Log.d("LeaderboardSource", "storeRank: called..")
            source.apiClient.updateLeaderboardScore(score)
        } catch (ex: Exception) {
            // on failure the result is the value returned by Log.w
            Log.w("LeaderboardSource", "storeRank: Failed to set value.", ex)
        }
    }
}
