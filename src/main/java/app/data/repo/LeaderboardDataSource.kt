/*
 * Defines the leaderboard and profile data contract. Single results are returned directly as
 * Result or Int, while the rank and challenge lists are delivered through the listener passed to
 * each call. Every member is a suspend function, so callers must invoke them from a coroutine.
 */
package app.data.repo

import com.e.quizapp.data.model.AgentUser
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.model.UserProfile

import app.data.Result
import app.domain.model.ChallengesListener
import app.domain.query.RankListener

interface LeaderboardDataSource {

    suspend fun storeRank(score: Score)

    suspend fun getLastOpponent(id: String): Result<AgentUser?>

    suspend fun getWeeklyRanks(listener: RankListener)

    suspend fun getUserProfile(): Result<UserProfile?>

    suspend fun getDailyRanks(listener: RankListener)

    suspend fun getAllTimeRanks(listener: RankListener)

    suspend fun getChallenges(listener: ChallengesListener)

    suspend fun updateDualChallenges(challenges: Challenges)

    suspend fun updateUserInfo(userInfo: UserProfile): Int
}
