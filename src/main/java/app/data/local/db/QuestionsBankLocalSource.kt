package app.data.local.db

import android.util.Log
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.Category
import com.e.quizapp.data.model.LeafCategories
import com.e.quizapp.data.model.Question
import com.e.quizapp.data.model.UserProfile
import com.google.firebase.auth.FirebaseAuth
import kotlin.math.min

class QuestionsBankLocalSource(private val appDatabase: AppDatabase) {


    /**
     * The stored profile of the signed-in user; null when nobody is signed in or none is stored.
     */
    suspend fun getCurrentUserProfile(): UserProfile? {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return null
        return appDatabase.userProfileDao().getUserProfile(uid)
    }

    suspend fun storeUserInfo(profile: UserProfile) {
        getCategoriesWithoutLiveData()

        appDatabase.userProfileDao().insert(profile)
    }


    suspend fun getCategoriesWithoutLiveData(): List<Category> {
        var categories: List<Category> = emptyList()
        Log.d("QuestionsLocalSource", "getCategoriesWithoutLiveData: call")

        // Passing null asks the category DAO for rows under a null parent, so the list holds the
        // top-level categories.
        categories = appDatabase.categoryDao().getSubCategories(null)
        Log.d("QuestionsLocalSource", "getCategoriesWithoutLiveData: ${categories.size}")
        // Only the first row's total_Questions is checked: a zero there is taken to mean totals
        // were never filled in, which triggers one full recount.
        if (categories.isEmpty()) {
            return categories
        } else if (
            categories[0].total_Questions == 0
        ) {
            // update all the values in category table
            updateCategories(categories)
            Log.d("QuestionsLocalSource", "getCategoriesWithoutLiveData: if")

        }
        Log.d("QuestionsLocalSource", "getCategoriesWithoutLiveData: llllllllllllllll")
        return categories
    }

    // get all sub categories of any category - which is leaf and then stored in a list
    suspend fun getLeafCategories(categoryId: Int, leafIds: MutableList<Int>): MutableList<Int> {

        val childIds = appDatabase.categoryDao().getChildIds(categoryId)

        // A category with no children is a leaf. Every visit records it in leafCategoryDao,
        // so later calls that read getLeafCategoryIds see every leaf reached so far.
        if (!childIds.isNullOrEmpty()) {
            // recursive use done if some category rows have subcategories
            for (id in childIds) {
                // leafIds is shared and filled in place through the recursion, so callers pass an
                // empty list and read it after the call.
                getLeafCategories(id, leafIds)
            }
        } else {
            appDatabase.leafCategoryDao().insert(LeafCategories(categoryId))
            leafIds.add(categoryId)
        }

        return leafIds
    }

    // method used in dualQuiz
    suspend fun getQuestionForDualQuiz(): List<Question> {
        // This relies on leaf ids already recorded by getLeafCategories; if none were recorded,
        // the question pool is built from an empty id list.
        val leafCategoryIds = appDatabase.leafCategoryDao().getLeafCategoryIds().toMutableList()

        val remainingQuestionIds =
            appDatabase.questionDao().filterQuestionIds(leafCategoryIds).toMutableList()

        remainingQuestionIds.shuffle()

        // min keeps subList in range: with 3 remaining ids this takes 3, and with none it returns
        // an empty list.
        val selectedQuestionIds = remainingQuestionIds.subList(0, min(5, remainingQuestionIds.size))


        return selectedQuestionIds.map { id ->
            appDatabase.questionDao().getQuestion(id)
        }


    }

    suspend fun getQuestionForQuiz(): MutableList<Question> {


        val allLeafCategoryIds =
            appDatabase.leafCategoryDao().getLeafCategoryIds().toMutableList()

        val remainingQuestionIds =
            appDatabase.questionDao().filterQuestionIds(allLeafCategoryIds).toMutableList()

        Log.d("QuestionsLocalSource", "getQuestionForQuiz: $allLeafCategoryIds")
        // then randomly select 10 questions and return
        remainingQuestionIds.shuffle()
        val randomQuestionIds =
            remainingQuestionIds.subList(0, min(10, remainingQuestionIds.size))

        val randomQuestions = mutableListOf<Question>()

        // Each question is fetched one at a time, in the shuffled order.
        for (id in randomQuestionIds) {
            randomQuestions.add(appDatabase.questionDao().getQuestion(id))
        }

        return randomQuestions
    }

    /**
     * Only rows with no parent get a total written; child rows are reinserted unchanged. Each
     * root's leaf tree is walked twice, once for the field and once for the running sum t.
     */
    suspend fun updateCategories(list: List<Category>) {

        var t: Int = 0
        for (l in list) {
            if (l.parent == null) {
                l.total_Questions = getTotalQuestionCount(l.id)
                t = t + getTotalQuestionCount(l.id)
                Log.d("LOL", "updateCategories: $t")
                appDatabase.categoryDao().insert(l)
            } else {
                appDatabase.categoryDao().insert(l)
            }

        }

    }

    suspend fun getQuestionForQuizByCategoryId(categoryID: Int): MutableList<Question> {

        // get allLeafCategoryIds of categoryId
        val allLeafCategoryIds: MutableList<Int> = mutableListOf()
        getLeafCategories(categoryID, allLeafCategoryIds)

        // filter question ids by the leaf category ids
        val remainingQuestionIds =
            appDatabase.questionDao().filterQuestionIds(allLeafCategoryIds).toMutableList()

        // then randomly select 10 questions and return
        remainingQuestionIds.shuffle()
        val randomQuestionIds =
            remainingQuestionIds.subList(0, minOf(10, remainingQuestionIds.size))

        return randomQuestionIds.map { id ->
            appDatabase.questionDao().getQuestion(id)
        }.toMutableList()
    }


    /**
     * The count covers questions in every leaf under categoryID, or in categoryID itself when it
     * has no children.
     */
    suspend fun getTotalQuestionCount(categoryID: Int): Int{
        val allLeafCategoryIds: MutableList<Int> = mutableListOf()
        getLeafCategories(categoryID, allLeafCategoryIds)
        val totalQuestionCount = appDatabase.questionDao().countByIds(allLeafCategoryIds)
        return totalQuestionCount
    }
}
