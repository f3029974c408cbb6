/*
 * Loads the current user's head-to-head challenges, ordered by "-created_date", and reports them
 * to an optional listener on the main dispatcher. Every other outcome ends in onError with the
 * same message: an unsuccessful response, a null results list or a thrown exception.
 */
package app.data.remote

import android.util.Log
import app.domain.model.ChallengesListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine logic for fetching challenges from the REST API.
 */
class ChallengesFetch(
    private val source: LeaderboardSource,
    private val callback: ChallengesListener?
) {
    suspend operator fun invoke() {
        try {
            Log.d("LeaderboardSource", "getChallenges: called..")
            // A null current user throws at the !!, and the catch turns that into onError.
            val response = source.apiClient.getHeadToHeads(source.getCurrentUser()!!.uid, "-created_date")
            val results = response.body()?.results
            Log.d("LeaderboardSource", "getChallenges: isSuccessful=${response.isSuccessful}, body=${response.body()}")
            if (response.isSuccessful && results != null) {
                withContext(Dispatchers.Main) {
                    // At most the first 25 challenges are delivered. With 40 results, min gives 25
                    // and the listener gets indices 0 until 25. With 10 results, it gets all 10.
                    callback?.onChallengesLoaded(results.subList(0, Math.min(results.size, 25)))
                }
            } else {
                withContext(Dispatchers.Main) {
                    callback?.onError("Failed to read value.")
                }
            }
        } catch (ex: Exception) {
            Log.w("LeaderboardSource", "getChallenges: Failed to read value.", ex)
            withContext(Dispatchers.Main) {
                callback?.onError("Failed to read value.")
            }
        }
    }
}
