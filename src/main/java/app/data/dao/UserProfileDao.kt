/*
 * Fetches one user profile by String id, or null when none matches.
 */
package app.data.dao

import com.e.quizapp.data.model.UserProfile

interface UserProfileDao : BaseDao<UserProfile> {
    suspend fun getUserProfile(id: String): UserProfile?

}
