/*
 * Declares the Retrofit endpoints for leaderboard scores and head-to-head records. Each call is a
 * suspend function that returns the raw Response, so callers must check the HTTP status
 * themselves. The four score reads share one path and differ only in the query parameters they
 * send.
 */
package app.data.network.api

import com.e.quizapp.data.model.Challenges
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.network.PaginatedResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface LeaderboardApi {

    @GET("api/leaderboard/v1/leaderboard/")
    suspend fun getAllTimeLeaderboard(
        @Query("page_size") usersNumber: Int, @Query("ordering") order: String
    ): Response<PaginatedResponse<List<Score>>>

    /**
     * Uses the same path as the all-time list and adds weekly_score__gte, which is sent as a
     * string query value together with the page size and ordering.
     */
    @GET("api/leaderboard/v1/leaderboard/")
    suspend fun getWeeklyLeaderboard(
        @Query("weekly_score__gte") weeklyScoreGTE: String,
        @Query("page_size") usersNumber: Int,
        @Query("ordering") order: String
    ): Response<PaginatedResponse<List<Score>>>

    @GET("api/leaderboard/v1/leaderboard/")
    suspend fun getDailyLeaderboard(
        @Query("daily_score__gte") dailyScoreGTE: String,
        @Query("page_size") usersNumber: Int,
        @Query("ordering") order: String
    ): Response<PaginatedResponse<List<Score>>>

    /**
     * Returns a paginated list rather than a single Score, so the caller must pick the user's
     * entry out of the page.
     */
    @GET("api/leaderboard/v1/leaderboard/")
    suspend fun getUserRank(
        @Query("user_id") userIdentifier: String
    ): Response<PaginatedResponse<List<Score>>>

    /**
     * Sends the whole Score as the request body and gets the stored Score back.
     */
    @PUT("api/leaderboard/v1/leaderboard/item/")
    suspend fun updateLeaderboardScore(@Body score: Score): Response<Score>

    @GET("api/leaderboard/v1/head-to-heads/")
    suspend fun getHeadToHeads(
        @Query("user_id") requestedUserId: String,
        @Query("ordering") order: String
    ): Response<PaginatedResponse<List<Challenges>>>

    /**
     * Works like updateLeaderboardScore, but for a Challenges record at the head-to-heads item
     * path.
     */
    @PUT("api/leaderboard/v1/head-to-heads/item/")
    suspend fun updateHeadToHead(@Body headToHead: Challenges): Response<Challenges>

}
