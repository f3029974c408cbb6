/*
 * Stores leaderboard positions, cached rank JSON, quiz settings and progress values under fixed
 * string keys in a single PrefsStore instance. Most values have a get/set method pair and also a
 * property whose accessors forward to those methods, so both routes read and write the same key.
 * setYourRank merges the new score into the stored one instead of overwriting it. clear wipes the
 * whole underlying SharedPreferences file.
 */
package app.data.prefs

import android.content.Context
import android.util.Log
import com.e.quizapp.data.model.Score
import com.google.gson.Gson

class AppSharedPref(val context: Context) {

    @JvmField
    val preferences: PrefsStore

    init {
        preferences = PrefsStore.getInstance(context)
    }

    fun getPreferences(): PrefsStore = preferences

    fun clear() {
        val editor = preferences.getSharedPreferences().edit()
        editor.clear()
        // commit writes synchronously, so every key, including ones not named in this class, is
        // gone when clear returns.
        editor.commit()
    }

    fun getDailyRankPosition(): Int {
        // Returns 0 when no position is stored. The !! throws if PrefsStore hands back null
        // despite the default.
        return preferences.getInt("DailyRankPosition", 0)!!
    }

    var dailyRankPosition: Int
        @JvmName("dailyRankPositionProperty") get() = getDailyRankPosition()
        @JvmName("setDailyRankPositionProperty") set(value) = setDailyRankPosition(value)

    fun setDailyRankPosition(dailyRankPosition: Int) {
        Log.d(TAG, "setDailyRankPosition: ................................")
        preferences.putInt("DailyRankPosition", dailyRankPosition)
    }

    fun getAllTimeRankPosition(): Int {
        Log.d(TAG, "getAllTimeRankPosition: .............................")
        return preferences.getInt("AllTimeRankPosition", 0)!!
    }

    var allTimeRankPosition: Int
        @JvmName("allTimeRankPositionProperty") get() = getAllTimeRankPosition()
        @JvmName("setAllTimeRankPositionProperty") set(value) = setAllTimeRankPosition(value)

    fun setAllTimeRankPosition(allTimeRankPosition: Int) {
        Log.d(TAG, "setAllTimeRankPosition: ..............................")
        preferences.putInt("AllTimeRankPosition", allTimeRankPosition)
    }

    fun getYourWeeklyRanks(): String? {
        return preferences.getString("YourWeeklyRanks")
    }

    /**
     * Read-only property. setYourWeeklyRanks is the only writer of this key in the class.
     */
    val yourWeeklyRanks: String?
        @JvmName("yourWeeklyRanksProperty") get() = getYourWeeklyRanks()

    fun setYourWeeklyRanks(ranks: String) {
        preferences.putString("YourWeeklyRanks", ranks)
    }

    fun getYourDailyRanks(): String? {
        return preferences.getString("YourDailyRanks")
    }

    fun setYourDailyRanks(ranks: String) {
        preferences.putString("YourDailyRanks", ranks)
    }

    fun getYourAllTimeRanks(): String? {
        return preferences.getString("YourAllTimeRanks")
    }

    val yourAllTimeRanks: String?
        @JvmName("yourAllTimeRanksProperty") get() = getYourAllTimeRanks()

    fun setYourAllTimeRanks(ranks: String) {
        preferences.putString("YourAllTimeRanks", ranks)
    }

    var yourRank: String?
        @JvmName("yourRankProperty") get() = getYourRank()
        /**
         * Assigning null throws at !!. Any non-null value goes through the merge in setYourRank.
         */
        @JvmName("setYourRankProperty") set(value) = setYourRank(value!!)

    fun getYourRank(): String? {
        Log.d(TAG, "getYourRank: ................................")
        return preferences.getString("YourRank")
    }

    /**
     * Parses the stored JSON and the new JSON as Score and keeps the larger allTimeScore. For
     * example, stored 120 and new 80 saves the new score's fields with allTimeScore 120.
     */
    fun setYourRank(value: String) {
        Log.d(TAG, "setYourRank: ................................ value = $value")
        // Gson returns null when getYourRank returns null, so the first call stores the new score
        // unchanged.
        val sharedPrefScore = Gson().fromJson(getYourRank(), Score::class.java)
        Log.d(TAG, "setYourRank: sharedPrefScore = $sharedPrefScore")
        val newScore = Gson().fromJson(value, Score::class.java)
        if (sharedPrefScore != null) {
            newScore.allTimeScore = Math.max(sharedPrefScore.allTimeScore, newScore.allTimeScore)
        }
        // Every field except allTimeScore comes from the new value, even when the stored one
        // differs.
        val newScoreJson = Gson().toJson(newScore)
        preferences.putString("YourRank", newScoreJson)
    }

    /**
     * Only the setter is renamed, because the class has no getQuizTimeSelect method for the getter
     * to clash with. The value is 90 when nothing is stored.
     */
    var quizTimeSelect: Int
        get() = preferences.getInt("QuizTimeSelect", 90)!!
        @JvmName("setQuizTimeSelectProperty") set(value) = setQuizTimeSelect(value)

    fun setQuizTimeSelect(quizTime: Int) {
        preferences.putInt("QuizTimeSelect", quizTime)
    }
    /**
     * This setting and isSoundChecked both default to true, so they read as on until they are
     * first written.
     */
    var isAnimationChecked: Boolean
        get() = preferences.getBoolean("isAnimationChecked", true)!!
        set(value) = preferences.putBoolean("isAnimationChecked", value)
    var isSoundChecked: Boolean
        get() = preferences.getBoolean("isSoundChecked", true)!!
        set(value) = preferences.putBoolean("isSoundChecked", value)

    /**
     * Read-only, and defaults to false. This class never writes the isPlayAgain key.
     */
    val isPlayAgain: Boolean
        get() = preferences.getBoolean("isPlayAgain", false)!!

    fun getId(): Int {
        // Returns -1 when no id has been stored.
        return preferences.getInt("id", -1)!!
    }

    fun setId(id: Int) {
        preferences.putInt("id", id)
    }

    var id: Int
        @JvmName("idProperty") get() = getId()
        @JvmName("setIdProperty") set(value) = setId(value)

    fun getChallenge(): String? {
        return preferences.getString("Challenge")
    }

    fun setChallenge(challenge: String) {
        preferences.putString("Challenge", challenge)
    }

    var challenge: String?
        @JvmName("challengeProperty") get() = getChallenge()
        @JvmName("setChallengeProperty") set(value) = setChallenge(value!!)

    /**
     * The stored JSON queue, or an empty string when none is stored.
     */
    fun getChallengesQueue(): String {
        return preferences.getString("ChallengesQueue", "")!!
    }

    var challengesQueue: String
        @JvmName("challengesQueueProperty") get() = getChallengesQueue()
        @JvmName("setChallengesQueueProperty") set(value) = setChallengesQueue(value)

    fun getQuizList(): String? {
        return preferences.getString("QuizList")
    }

    /**
     * Writes the QuizList key that getQuizList reads back.
     */
    fun setEncodeQuizList(quizList: String) {
        preferences.putString("QuizList", quizList)
    }

    fun setChallengesQueue(challengesQueuer: String) {
        preferences.putString("ChallengesQueue", challengesQueuer)
    }

    fun getRemainingTime(): Int {
        return preferences.getInt("RemainingTime", 0)!!
    }

    var remainingTime: Int
        @JvmName("remainingTimeProperty") get() = getRemainingTime()
        @JvmName("setRemainingTimeProperty") set(value) = setRemainingTime(value)

    fun setRemainingTime(remainingTime: Int) {
        preferences.putInt("RemainingTime", remainingTime)
    }

    fun getLevel(): Int {
        // Level starts at 1 when unset, while Point below starts at 0.
        return preferences.getInt("Level", 1)!!
    }

    fun setLevel(level: Int) {
        preferences.putInt("Level", level)
    }

    var level: Int
        @JvmName("levelProperty") get() = getLevel()
        @JvmName("setLevelProperty") set(value) = setLevel(value)

    fun setPoint(point: Int) {
        preferences.putInt("Point", point)
    }

    var point: Int
        get() = preferences.getInt("Point", 0)!!
        @JvmName("setPointProperty") set(value) = setPoint(value)

    fun setFromQuizResult(isResult: Boolean) {
        // Writes isFromQuizResult. Nothing in this class reads that key.
        preferences.putBoolean("isFromQuizResult", isResult)
    }

    companion object {
        private const val TAG = "AppSharedPref"
    }
}
