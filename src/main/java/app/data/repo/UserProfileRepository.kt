package app.data.repo

import androidx.lifecycle.LiveData
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.Category
import com.e.quizapp.data.model.UserProfile

import app.data.local.db.QuestionsBankLocalSource

/**
 * Profiles are read and stored through QuestionsBankLocalSource on the given database.
 */
class UserProfileRepository(appDatabase: AppDatabase) {

    val database: AppDatabase
    val profileLocalSource: QuestionsBankLocalSource

    init {
        database = appDatabase
        profileLocalSource = QuestionsBankLocalSource(database)
    }

    /**
     * Returns the signed-in user's stored profile, or null when none is stored.
     */
    suspend fun getCurrentUserProfile(): UserProfile? {
        return profileLocalSource.getCurrentUserProfile()
    }

    /**
     * The top-level categories, updated as the table changes.
     */
    fun getAllCategoryFromDB(): LiveData<List<Category>> = database.categoryDao().observeCategories(null)

    suspend fun saveUserProfile(userProfile: UserProfile) {
        profileLocalSource.storeUserInfo(userProfile)
    }
}
