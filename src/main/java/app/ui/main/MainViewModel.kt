/*
 * Holds the main screen's state as LiveData of one-shot Event wrappers. Each fetch or update
 * method builds a small helper object around this view model, and that helper reads the
 * repositories or query and writes the mutable LiveData fields here. UpdateQuizResult calls back
 * into storeRank, which updates the daily, weekly and all-time totals on a Score. It then writes
 * the Score to the leaderboard and caches it as JSON in shared preferences.
 */
package app.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.utils.AdUtils
import app.data.Event
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import app.domain.query.RankListener
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.model.UserProfile
import com.google.gson.Gson

class MainViewModel internal constructor(
    val questionsBankRepo: UserProfileRepository,
    val leaderboardRepo: LeaderboardDataSource,
    val appSharedPref: AppSharedPref
) : ViewModel() {

    /**
     * Must be assigned before any fetch*Ranks call, since reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var query: RankListener

    val mutableProfile = MutableLiveData<Event<UserProfile>>()
    /**
     * Read-only views of the mutable fields, which the helper classes write through the public
     * mutable properties.
     */
    val profile: LiveData<Event<UserProfile>> = mutableProfile

    val mutableLocalProfile = MutableLiveData<Event<UserProfile>>()
    val localProfile: LiveData<Event<UserProfile>> = mutableLocalProfile

    val mutableRanks = MutableLiveData<Event<List<Score>>>()

    val mutableScore = MutableLiveData<Event<Score>>()

    val mutableWeeklyScore = MutableLiveData<Event<Score>>()

    val mutableMessage = MutableLiveData<Event<String>>()

    val mutableUpdateResult = MutableLiveData<Event<Unit>>()
    val updateResult: LiveData<Event<Unit>> = mutableUpdateResult

    /**
     * Each call makes a new helper, so the helpers hold no state between calls.
     */
    suspend fun fetchDailyRanks() = DailyRanksFetch(this)()

    suspend fun fetchWeeklyRanks() = WeeklyRanksFetch(this)()

    suspend fun fetchAllTimeRanks() = AllTimeRanksFetch(this)()

    suspend fun fetchLocalUserInfo() = LocalUserInfoFetch(this)()

    suspend fun fetchUserInfo() = UserInfoFetch(this)()

    suspend fun updateQuizResult(profile: UserProfile?, score: Score?) = UpdateQuizResult(profile, this, score)()

    suspend fun storeRank(score: Score?, profile: UserProfile, points: Int) {
        // A null score skips all rank storage.
        score ?: return

        // Add to the stored daily total when it sorts after the current day id, otherwise start over
        if (score.dailyScore > AdUtils.getDailyId()) {
            // Characters after the first six are parsed as the running total, so a stored 300 plus
            // 250 points gives suffix 550; a non-numeric tail throws NumberFormatException.
            score.dailyScore = AdUtils.getDailyIdWithSuffix(score.dailyScore.substring(6).toInt() + points)
        } else {
            score.dailyScore = AdUtils.getDailyIdWithSuffix(points)
        }

        // Same for the weekly total against the current week id
        if (score.weeklyScore > AdUtils.getWeeklyId()) {
            // The weekly prefix is four characters, and its numeric tail is added to the points in
            // the same way.
            score.weeklyScore = AdUtils.getWeeklyIdWithSuffix(score.weeklyScore.substring(4).toInt() + points)
        } else {
            score.weeklyScore = AdUtils.getWeeklyIdWithSuffix(points)
        }

        // The all-time total only ever grows and is never reset.
        score.allTimeScore += points
        score.level = profile.level

        // The leaderboard write comes first, and the local JSON copy then holds the same updated
        // fields.
        leaderboardRepo.storeRank(score)

        val json = Gson().toJson(score)
        appSharedPref.setYourRank(json)
    }
}
