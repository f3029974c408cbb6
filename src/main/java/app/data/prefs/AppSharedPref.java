package app.data.prefs;

import android.content.Context;
import android.util.Log;
import com.e.quizapp.data.model.Score;
import com.google.gson.Gson;

/**
 * Java, so that Kotlin callers can use both the getX()/setX() calls and the property form.
 */
public class AppSharedPref {

    public final Context context;
    public final PrefsStore preferences;

    public AppSharedPref(Context context) {
        this.context = context;
        preferences = PrefsStore.getInstance(context);
    }

    public PrefsStore getPreferences() {
        return preferences;
    }

    /**
     * Removes every stored key, including the id, level and ranks. commit writes synchronously.
     */
    public void clear() {
        android.content.SharedPreferences.Editor editor = preferences.getSharedPreferences().edit();
        editor.clear();
        editor.commit();
    }

    public int getDailyRankPosition() {
        return preferences.getInt("DailyRankPosition", 0);
    }

    public void setDailyRankPosition(int dailyRankPosition) {
        Log.d(TAG, "setDailyRankPosition: ................................");
        preferences.putInt("DailyRankPosition", dailyRankPosition);
    }

    public int getAllTimeRankPosition() {
        Log.d(TAG, "getAllTimeRankPosition: .............................");
        // Defaults to 0 when no all-time rank has been stored yet.
        return preferences.getInt("AllTimeRankPosition", 0);
    }

    public void setAllTimeRankPosition(int allTimeRankPosition) {
        Log.d(TAG, "setAllTimeRankPosition: ..............................");
        preferences.putInt("AllTimeRankPosition", allTimeRankPosition);
    }

    public String getYourWeeklyRanks() {
        return preferences.getString("YourWeeklyRanks");
    }

    public void setYourWeeklyRanks(String ranks) {
        preferences.putString("YourWeeklyRanks", ranks);
    }

    public String getYourDailyRanks() {
        return preferences.getString("YourDailyRanks");
    }

    public void setYourDailyRanks(String ranks) {
        preferences.putString("YourDailyRanks", ranks);
    }

    public String getYourAllTimeRanks() {
        return preferences.getString("YourAllTimeRanks");
    }

    public void setYourAllTimeRanks(String ranks) {
        preferences.putString("YourAllTimeRanks", ranks);
    }

    public String getYourRank() {
        Log.d(TAG, "getYourRank: ................................");
        return preferences.getString("YourRank");
    }

    public void setYourRank(String value) {
        Log.d(TAG, "setYourRank: ................................ value = " + value);
        // A missing stored rank parses to null, so the merge below is skipped and the new value is
        // stored as is.
        Score sharedPrefScore = new Gson().fromJson(getYourRank(), Score.class);
        Log.d(TAG, "setYourRank: sharedPrefScore = " + sharedPrefScore);
        Score newScore = new Gson().fromJson(value, Score.class);
        if (sharedPrefScore != null) {
            // The all-time score never goes down: a stored 120 and a new 80 keep 120. Other fields
            // take the new value.
            newScore.setAllTimeScore(Math.max(sharedPrefScore.getAllTimeScore(), newScore.getAllTimeScore()));
        }
        String newScoreJson = new Gson().toJson(newScore);
        preferences.putString("YourRank", newScoreJson);
    }

    /**
     * Defaults to 90 when no quiz time has been chosen.
     */
    public int getQuizTimeSelect() {
        return preferences.getInt("QuizTimeSelect", 90);
    }

    public void setQuizTimeSelect(int quizTime) {
        preferences.putInt("QuizTimeSelect", quizTime);
    }

    /**
     * Animation and sound default to on until set otherwise.
     */
    public boolean isAnimationChecked() {
        return preferences.getBoolean("isAnimationChecked", true);
    }

    public void setAnimationChecked(boolean checked) {
        preferences.putBoolean("isAnimationChecked", checked);
    }

    public boolean isSoundChecked() {
        return preferences.getBoolean("isSoundChecked", true);
    }

    public void setSoundChecked(boolean checked) {
        preferences.putBoolean("isSoundChecked", checked);
    }

    public boolean isPlayAgain() {
        return preferences.getBoolean("isPlayAgain", false);
    }

    public int getId() {
        // -1 means no id has been stored.
        return preferences.getInt("id", -1);
    }

    public void setId(int id) {
        preferences.putInt("id", id);
    }

    public String getChallenge() {
        return preferences.getString("Challenge");
    }

    public void setChallenge(String challenge) {
        preferences.putString("Challenge", challenge);
    }

    public String getChallengesQueue() {
        return preferences.getString("ChallengesQueue");
    }

    public void setChallengesQueue(String challengesQueuer) {
        preferences.putString("ChallengesQueue", challengesQueuer);
    }

    public String getQuizList() {
        return preferences.getString("QuizList");
    }

    public void setEncodeQuizList(String quizList) {
        preferences.putString("QuizList", quizList);
    }

    public int getRemainingTime() {
        return preferences.getInt("RemainingTime", 0);
    }

    public void setRemainingTime(int remainingTime) {
        preferences.putInt("RemainingTime", remainingTime);
    }

    public int getLevel() {
        // Level starts at 1 when none is stored.
        return preferences.getInt("Level", 1);
    }

    public void setLevel(int level) {
        preferences.putInt("Level", level);
    }

    public int getPoint() {
        return preferences.getInt("Point", 0);
    }

    public void setPoint(int point) {
        preferences.putInt("Point", point);
    }

    public void setFromQuizResult(boolean isResult) {
        preferences.putBoolean("isFromQuizResult", isResult);
    }

    private static final String TAG = "AppSharedPref";
}
