/*
 * Fetches and stores leaderboard data for the signed-in user through LeaderboardApi and caches the
 * results as JSON in AppSharedPref. The fetch methods each wrap this source and a listener in a
 * helper object and invoke it at once. Each store method first saves the whole list. It then looks
 * up the user's own entry in that list, or asks the API for the user's rank when the entry is
 * absent. Daily and all-time flows also save a 1-based position, where 0 means no position.
 * Listeners fire after storing, but when the API branch throws, the exception is only logged and
 * the listener is not called.
 */
package app.data.remote

import android.util.Log
import app.ads.utils.AdUtils
import app.data.local.sharedpref.FirebaseSource
import app.data.network.api.LeaderboardApi
import app.data.prefs.AppSharedPref
import app.domain.model.ChallengesListener
import app.domain.query.RankListener
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.data.model.Score
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Relies on FirebaseSource for getCurrentUser, getLeaderBoardInfo and the appSharedPref the
 * methods write to, since the constructor parameter is not kept as a property here.
 */
class LeaderboardSource @Inject constructor(
    val apiClient: LeaderboardApi, appSharedPref: AppSharedPref
) : FirebaseSource(appSharedPref) {

    // Returns the API result, or the Log.w result when the update fails.
    suspend fun updateDualChallenges(challenges: Challenges) = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO, and a failure never reaches the caller, so a caller can tell
        // success from failure only by the type of the returned value.
        try {
            apiClient.updateHeadToHead(challenges)
        } catch (e: Exception) {
            Log.w(TAG, "updateDualChallenges: Failed to set value.", e)
        }
    }

    /**
     * Each fetch builds its helper with this source and the argument, then calls the helper's
     * invoke operator straight away.
     */
    suspend fun storeRank(score: Score) = StoreRankCoroutine(this, score)()

    suspend fun getDailyRanks(callback: RankListener) = DailyRanksFetch(this, callback)()

    suspend fun getWeeklyRanks(callback: RankListener) = WeeklyRanksFetch(this, callback)()

    suspend fun getAllTimeRanks(callback: RankListener) = AllTimeRanksFetch(this, callback)()

    suspend fun getChallenges(callback: ChallengesListener) = ChallengesFetch(this, callback)()

    /**
     * The JSON list is saved before any check, so even an empty list replaces the cached all-time
     * ranks.
     */
    suspend fun storeAllTimeRanks(ranks: MutableList<Score>, callback: RankListener?) {
        val stringRanks = Gson().toJson(ranks)
        appSharedPref.setYourAllTimeRanks(stringRanks)
        if (ranks.isEmpty()) {
            appSharedPref.setAllTimeRankPosition(0)
            callback?.onAllTimeRanksStored()
            return
        }
        // Requires a signed-in user: getCurrentUser()!! is outside the try block, so a null user
        // throws to the caller.
        val yourRanks = ranks.filter {
            it.userID == getCurrentUser()!!.uid
        }
        if (yourRanks.isNotEmpty()) {
            val yourRank = Gson().toJson(yourRanks[0])
            appSharedPref.setYourRank(yourRank)
            // The position is the first matching index plus one, e.g. a user at index 2 gets
            // position 3.
            val index = ranks.withIndex().filter {
                it.value.userID == getCurrentUser()!!.uid
            }.map {
                it.index
            }
            if (index.isEmpty()) {
                appSharedPref.setAllTimeRankPosition(0)
            } else {
                appSharedPref.setAllTimeRankPosition(index[0] + 1)
            }
            callback?.onAllTimeRanksStored()
            return
        }
        // The user is not in the given list, so their own rank is requested from the API.
        try {
            Log.d(TAG, "storeAllTimeRanks: called..")
            val api = apiClient.getUserRank(getCurrentUser()!!.uid)
            val body = api.body()
            Log.d(TAG, "storeAllTimeRanks: isSuccessful=${api.isSuccessful}, body=$body")
            // The null-or-empty check guarantees results has at least one element before get(0)
            // and the !! below.
            if (api.isSuccessful && !body?.results.isNullOrEmpty()) {
                val result = body!!.results?.get(0)
                val yourRank = Gson().toJson(result)
                appSharedPref.setYourRank(yourRank)
                // Computes the position from the score of the last listed entry, the total
                // all-time user count, the user's own score and the showing limit.
                val rankPosition = AdUtils.getRankPosition(
                    100,
                    ranks[ranks.size - 1].allTimeScore,
                    getLeaderBoardInfo().allTimeUser,
                    result?.allTimeScore!!,
                    getLeaderBoardInfo().leaderBoardShowingLimit
                )
                appSharedPref.setAllTimeRankPosition(rankPosition)
            }
            // If the response failed or was empty, no new position is written and whatever
            // position was stored earlier stays.
            callback?.onAllTimeRanksStored()
        } catch (e: Exception) {
            Log.w(TAG, "storeAllTimeRanks: Failed to read value.", e)
        }
    }

    suspend fun storeDailyRanks(ranks: MutableList<Score>, callback: RankListener?) {
        val stringRanks = Gson().toJson(ranks)
        appSharedPref.setYourDailyRanks(stringRanks)
        if (ranks.isEmpty()) {
            appSharedPref.setDailyRankPosition(0)
            callback?.onDailyRanksStored()
            return
        }
        val yourRanks = ranks.filter {
            it.userID == getCurrentUser()!!.uid
        }
        if (yourRanks.isNotEmpty()) {
            val yourRank = Gson().toJson(yourRanks[0])
            appSharedPref.setYourRank(yourRank)
            val index = ranks.withIndex().filter {
                it.value.userID == getCurrentUser()!!.uid
            }.map {
                it.index
            }
            Log.d(TAG, "storeDailyRanks: positions=$index")
            if (index.isEmpty()) {
                appSharedPref.setDailyRankPosition(0)
            } else {
                appSharedPref.setDailyRankPosition(index[0] + 1)
            }
            callback?.onDailyRanksStored()
            return
        }
        // When fewer users played today than the board shows, the full daily list already holds
        // everyone, so the user has no rank and no API call is made. For example, 8 daily users
        // and a limit of 10 store position 0.
        if (getLeaderBoardInfo().dailyUser < getLeaderBoardInfo().leaderBoardShowingLimit) {
            Log.d(
                TAG,
                "storeDailyRanks: totalDailyUser = ${
                    getLeaderBoardInfo().dailyUser
                }" + "  <  LeaderBoardSize = ${getLeaderBoardInfo().leaderBoardShowingLimit}"
            )
            appSharedPref.setDailyRankPosition(0)
            callback?.onDailyRanksStored()
            return
        }
        try {
            Log.d(TAG, "storeDailyRanks: called..")
            val api = apiClient.getUserRank(getCurrentUser()!!.uid)
            val body = api.body()
            Log.d(TAG, "storeDailyRanks: isSuccessful=${api.isSuccessful}, body=$body")
            if (api.isSuccessful && !body?.results.isNullOrEmpty()) {
                val result = body!!.results?.get(0)
                // The numeric score follows a 6-character prefix.
                val userScore = result?.dailyScore!!.substring(6).toInt()
                // A score of zero or less saves position 0 and returns before the user's own rank
                // is saved.
                if (userScore <= 0) {
                    appSharedPref.setDailyRankPosition(0)
                    callback?.onDailyRanksStored()
                    return
                }
                val yourRank = Gson().toJson(result)
                appSharedPref.setYourRank(yourRank)

                // The last entry's dailyScore is parsed the same way as the user's score. A value
                // shorter than six characters or not numeric after them throws, and the catch logs
                // it without calling the listener.
                val rankPosition =
                    AdUtils.getRankPosition(
                        0,
                        ranks[ranks.size - 1].dailyScore!!.substring(6).toInt(),
                        getLeaderBoardInfo().dailyUser,
                        userScore,
                        getLeaderBoardInfo().leaderBoardShowingLimit
                    )
                appSharedPref.setDailyRankPosition(rankPosition)
            }
            callback?.onDailyRanksStored()
        } catch (e: Exception) {
            Log.w(TAG, "storeDailyRanks: Failed to read value.", e)
        }
    }

    suspend fun storeWeeklyRanks(ranks: MutableList<Score>, callback: RankListener?) {
        val stringRanks = Gson().toJson(ranks)
        appSharedPref.setYourWeeklyRanks(stringRanks)
        // The weekly flow stores no position, only the list and the user's own entry.
        // `onWeeklyRanksStored` is invoked on every path that does not throw.
        if (ranks.isEmpty()) {
            callback?.onWeeklyRanksStored()
            return
        }
        val yourRanks = ranks.filter {
            it.userID == getCurrentUser()!!.uid
        }
        if (yourRanks.isNotEmpty()) {
            val yourRank = Gson().toJson(yourRanks[0])
            appSharedPref.setYourRank(yourRank)
            callback?.onWeeklyRanksStored()
            return
        }
        // Unlike the daily and all-time flows, a successful lookup here saves only the user's own
        // entry and no position.
        try {
            Log.d(TAG, "storeWeeklyRanks: called..")
            val api = apiClient.getUserRank(getCurrentUser()!!.uid)
            val body = api.body()
            Log.d(TAG, "storeWeeklyRanks: isSuccessful=${api.isSuccessful}, body=$body")
            if (api.isSuccessful && !body?.results.isNullOrEmpty()) {
                val result = body!!.results?.get(0)
                val yourRank = Gson().toJson(result)
                appSharedPref.setYourRank(yourRank)
            }
            callback?.onWeeklyRanksStored()
        } catch (e: Exception) {
            Log.w(TAG, "storeWeeklyRanks: Failed to read value.", e)
        }
    }

    companion object {
        private const val TAG = "LeaderboardSource"
    }
}
