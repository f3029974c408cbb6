/*
 * Holds quiz screen state for PlayQuizViewModel's callers: question, save, finish and profile
 * events as LiveData, and the category being played. The top-level action functions read its
 * repositories and preferences and post to its finish state. storeRank folds a quiz's points into
 * the daily, weekly and all-time scores, then saves the score remotely and as JSON in preferences.
 */
package app.playquiz

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.e.quizapp.data.model.Category
import com.e.quizapp.data.model.Question
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.model.UserProfile
import com.google.gson.Gson
import app.data.Event
import app.ads.utils.AdUtils
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository

class PlayQuizViewModel(
    val questionsBankRepo: UserProfileRepository,
    val leaderboardRepo: LeaderboardDataSource,
    val appSharedPref: AppSharedPref
) : ViewModel() {

    val mutableQuestions = MutableLiveData<Event<List<Question>>>()
    val questions: LiveData<Event<List<Question>>> = mutableQuestions

    val mutableSaveState = MutableLiveData<Event<Unit>>()

    val mutableFinishState = MutableLiveData<Event<Unit>>()
    val finishState: LiveData<Event<Unit>> = mutableFinishState

    val mutableUserProfile = MutableLiveData<Event<UserProfile>>()
    val userProfile: LiveData<Event<UserProfile>> = mutableUserProfile

    var currentCategory: Category? = null

    /**
     * A null score leaves everything unchanged.
     */
    suspend fun storeRank(you: Score?, userInfo: UserProfile, points: Int) {
        Log.d("PlayQuizViewModel", "storeRank: called............")
        if (you != null) {
            Log.d("PlayQuizViewModel", "storeRank: rank = $you")
            // The strings are compared lexicographically. When the stored daily score sorts after
            // the current daily id, the characters from index 6 on are read as the running total
            // and points are added. For example, a suffix of 40 plus 30 points gives 70. Otherwise
            // the total restarts at points.
            if (you.dailyScore > AdUtils.getDailyId()) {
                val value = you.dailyScore.substring(6)
                you.dailyScore = AdUtils.getDailyIdWithSuffix(value.toInt() + points)
            } else {
                you.dailyScore = AdUtils.getDailyIdWithSuffix(points)

            }
            // The same rule applies to the weekly score, except the running total is read from
            // index 4.
            if (you.weeklyScore > AdUtils.getWeeklyId()) {
                val value = you.weeklyScore.substring(4)
                you.weeklyScore = AdUtils.getWeeklyIdWithSuffix(value.toInt() + points)
            } else {
                you.weeklyScore = AdUtils.getWeeklyIdWithSuffix(points)
            }
            // The all-time score has no period, so it only accumulates, and the level is copied
            // from the profile.
            you.allTimeScore = you.allTimeScore + points
            you.level = userInfo.level

            leaderboardRepo.storeRank(you)
            val gson = Gson()
            val json = gson.toJson(you)
            // The cached copy in preferences mirrors exactly what was sent to the leaderboard.
            appSharedPref.yourRank = json
        }
    }
}
