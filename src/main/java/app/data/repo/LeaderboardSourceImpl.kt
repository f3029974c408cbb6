/*
 * Implements LeaderboardDataSource purely by delegation. Score, rank and challenge calls go to a
 * LeaderboardSource built on the REST client. Opponent and profile calls go to a FirebaseSource.
 * Both sources are created from the same AppSharedPref, so they share one preference store. The
 * only work of its own is in getDailyRanks, which logs the caller's stack before delegating.
 */
package app.data.repo

import android.util.Log

import com.e.quizapp.data.model.AgentUser
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.model.UserProfile

import app.data.Result
import app.data.local.sharedpref.FirebaseSource
import app.data.network.api.LeaderboardApi
import app.data.prefs.AppSharedPref
import app.data.remote.LeaderboardSource
import app.domain.model.ChallengesListener
import app.domain.query.RankListener

class LeaderboardSourceImpl(
    apiClient: LeaderboardApi,
    appSharedPref: AppSharedPref
) : LeaderboardDataSource {

    /**
     * Both sources are constructed here rather than injected, so each LeaderboardSourceImpl owns
     * its own pair.
     */
    private val remoteSource: LeaderboardSource = LeaderboardSource(apiClient, appSharedPref)
    private val firebaseSource = FirebaseSource(appSharedPref)

    override suspend fun storeRank(score: Score){
        remoteSource.storeRank(score)
    }

    override suspend fun getLastOpponent(id:String): Result<AgentUser?> {
        return firebaseSource.getLastOpponent(id)
    }

    override suspend fun getWeeklyRanks(listener: RankListener) {
        remoteSource.getWeeklyRanks(listener)
    }

    override suspend fun getUserProfile(): Result<UserProfile?> {
        return firebaseSource.getUserProfile()
    }

    override suspend fun getDailyRanks(listener: RankListener) {
        // Walks the current thread's full stack trace and writes one debug log line per frame on
        // every call, before the remote request starts.
        for (ste in Thread.currentThread().stackTrace) {
            Log.d(TAG, "getDailyRanks_rest_repo: stackTrace <<<<<< method = " + ste.methodName.toString() + "   class = " + ste.className)
        }
        remoteSource.getDailyRanks(listener)
    }

    override suspend fun getAllTimeRanks(listener: RankListener) {
        remoteSource.getAllTimeRanks(listener)
    }

    override suspend fun getChallenges(listener: ChallengesListener) {
        remoteSource.getChallenges(listener)
    }

    override suspend fun updateDualChallenges(challenges: Challenges) {
        remoteSource.updateDualChallenges(challenges)
    }

    /**
     * Returns whatever Int FirebaseSource.updateUserInfo yields, unchanged.
     */
    override suspend fun updateUserInfo(userInfo: UserProfile): Int {
        return firebaseSource.updateUserInfo(userInfo)
    }

    companion object {
        private const val TAG = "LeaderboardRestRepo"
    }
}
