package app.data.repo

import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.UserProfile

import app.data.local.db.QuestionsBankLocalSource

/**
 * Profiles are read and stored through QuestionsBankLocalSource on the given database.
 */
class UserProfileRepository(appDatabase: AppDatabase) {

    private val database: AppDatabase
    private val profileLocalSource: QuestionsBankLocalSource

    init {
        database = appDatabase
        profileLocalSource = QuestionsBankLocalSource(database)
    }

    /**
     * Returns a non-null profile; what happens when none is stored is up to the local source.
     */
    suspend fun getCurrentUserProfile(): UserProfile {
        return profileLocalSource.getCurrentUserProfile()
    }

    suspend fun saveUserProfile(userProfile: UserProfile) {
        profileLocalSource.storeUserInfo(userProfile)
    }
}
