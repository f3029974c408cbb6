/*
 * Robolectric tests of a head-to-head match, from matchmaking through scoring to the delayed
 * result alarm, run against local servers through AppHost. Tests reach the match as a signed-in
 * guest through Home's card and play random, then drive it with clicks and with simulated time
 * passed to host.settle. Agent documents in Firestore are rewritten through editAgents to force
 * cases such as no opponent found or an opponent that scores nothing. The stored challenge JSON,
 * the scheduled alarm, the server's list and the visible screen are checked against values worked
 * out while the match is played.
 */
package com.e.quizapp.ui.dualPlay.headToHead

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.utils.PointsUtils
import app.ads.utils.TimestampHolder
import app.ads.utils.Utils
import app.data.prefs.AppSharedPref
import app.ui.main.Callback
import app.ui.main.CallbackHolder
import com.e.quizapp.common.ReminderBroadCast
import com.e.quizapp.data.model.AgentUser
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.ui.dualPlay.DualQuizResultActivity
import com.e.quizapp.ui.main.MainActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.liilab.gk_quiz.AppHost
import com.liilab.gk_quiz.R
import firebase.backend.FirebaseBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystem
import java.net.URL
import java.time.Duration

/** Head-to-head: matchmaking, the match, its result screen and the alarm that reveals the result. */
@RunWith(RobolectricTestRunner::class)
// The screen's System.currentTimeMillis (answer seconds, due time) follows the host's clock, as on a device
@Config(instrumentedPackages = ["com.e.quizapp.ui.dualPlay.headToHead"])
class HeadToHeadTest {
    private val host = AppHost()

    @Before
    fun setUp() {
        AppHost.startServers()
        // TimestampHolder is static, so it is reset before each test to keep one test's value out
        // of the next.
        TimestampHolder.timestamp = 0
        // every sound of the app plays for half a second
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
    }

    /** Signed in as a guest: Home's head-to-head card, then "play random" on the challenges screen. */
    private fun openMatch(): HeadToHeadActivity {
        enter()
        // 3000 ms covers matchmaking until the match screen shows both players.
        host.settle(3000)
        return host.current() as HeadToHeadActivity
    }

    private fun enter() {
        host.signInAsGuest()
        host.click("headToHeadbtn")
        host.click("playRandom")
    }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    private fun shown(a: HeadToHeadActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    private fun setOnline(online: Boolean) {
        val cm = AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(online)
    }

    @Test
    fun matchmakingFindsAnAgentAndShowsBothPlayersThenVs() {
        val a = openMatch()
        // The opponent must be one of the agents listed in the agent.json asset.
        val agents = Gson().fromJson(Utils.getJsonDataFromAsset(a, "agent.json"), Array<AgentUser>::class.java)
        assertTrue(agents.any { it.user_name == a.labelOpponentName.text.toString() })
        assertTrue(shown(a, R.id.contentMatchFound))
        assertFalse(shown(a, R.id.contentPlayerSearching))
        val vs = a.findViewById<View>(R.id.contentMatchFound)
        // The versus panel repeats the names shown in the header.
        assertEquals(a.labelOpponentName.text, vs.findViewById<TextView>(R.id.contentOpponentName).text)
        assertEquals(a.labelUserName.text, vs.findViewById<TextView>(R.id.labelUserName).text)
        assertTrue(a.labelUserName.text.isNotBlank())
    }

    /** Changes every agent in Firestore (documents are keyed by the email's name part). */
    private fun editAgents(edit: (JsonObject) -> Unit) {
        for (doc in FirebaseBackend.getDocuments("AgentUsers")) {
            // The key is taken before edit runs, so a changed email is written back under the old
            // key. When edit prefixes the email with "gone.", the document keeps its key while the
            // email's name part becomes "gone." plus that key.
            val id = doc.get("email").asString.substringBefore('@')
            edit(doc)
            FirebaseBackend.setDocument("AgentUsers", id, doc)
        }
    }

    @Test
    fun agentMissingInFirestoreShowsNoOpponentFoundAndGoesBack() {
        // After this edit no agent's key equals its email's name part, which leaves matchmaking
        // without an opponent.
        editAgents { it.addProperty("email", "gone." + it.get("email").asString) }
        var shown = "" // what the screen adds on top before it closes (the snackbar)
        // Registered before enter, so every screen started afterwards has the listener on its
        // content view.
        AppHost.app().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                activity.findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    // Anything added on top of the content, such as a snackbar, has all its texts
                    // collected.
                    override fun onChildViewAdded(parent: View, child: View) { shown += texts(child) }
                    override fun onChildViewRemoved(parent: View, child: View) {}
                })
            }
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        enter()
        host.settle(1000)
        // The match screen has closed by itself within a second.
        assertTrue(host.current() !is HeadToHeadActivity)
        assertTrue(shown.contains("No Opponent Found !"))
    }

    @Test
    fun offlineAtMatchmakingOffersRetryThatFindsTheMatch() {
        host.signInAsGuest()
        host.click("headToHeadbtn")
        // The network goes offline only after the challenges screen is open, so only matchmaking
        // finds no connection.
        setOnline(false)
        host.click("playRandom")
        host.settle(3000)
        val a = host.current() as HeadToHeadActivity
        assertTrue(host.describe().contains("No Internet Found !"))
        assertFalse(shown(a, R.id.contentMatchFound))
        setOnline(true)
        // snackbar_action is the Material snackbar's action button, here the retry.
        host.click("snackbar_action")
        host.settle(3000)
        // The same screen instance finds the match after the retry.
        assertTrue(shown(a, R.id.contentMatchFound))
    }

    @Test
    fun backDuringTheMatchAsksToExit() {
        val a = openMatch()
        host.click("startHeadToHead")
        // 4000 ms takes the match past its countdown before back is pressed.
        host.settle(4000)
        a.onBackPressed()
        host.settle(100)
        // Back opens the exit dialog and leaves the screen running.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(a.isFinishing)
        host.click("buttonExit")
        // Only the dialog's exit button finishes the screen.
        assertTrue(a.isFinishing)
    }

    @Test
    fun matchOfFiveTimedQuestionsIsScoredSentQueuedAndShown() {
        editAgents { it.addProperty("accuracy", 0) } // the simulated opponent answers nothing right
        val a = openMatch()
        // Read before the match starts, for the later checks on the stored result and the result
        // screen.
        val opponent = a.labelOpponentName.text.toString()
        host.click("startHeadToHead")
        host.settle(4000) // pre-match countdown, then the first question
        // tap after these many seconds: right, right, wrong, none (time runs out), right
        val plan = listOf(1000L to true, 4000L to true, 2500L to false, -1L to false, 3000L to true)
        val expectedSeconds = ArrayList<String>()
        var expectedPoints = 0
        for ((wait, right) in plan) {
            // The first space-separated token of the counter label is the 1-based question number,
            // so a label starting with "3" picks questionList[2].
            val q = a.questionList[a.findViewById<TextView>(R.id.labelQuestionCount).text.split(" ")[0].toInt() - 1]
            if (wait < 0) {
                // A question left unanswered is recorded at the 10.0-second limit.
                host.settle(12000)
                expectedSeconds.add("10.0")
                continue
            }
            host.settle(wait)
            // Seconds are measured on the simulated clock from the screen's own questionStartTime
            // and rounded to one decimal, so a tap 1000 ms in is recorded as 1.0.
            val second = PointsUtils.roundToOneDecimal((ShadowSystem.currentTimeMillis() - a.questionStartTime) / 1000f)
            expectedSeconds.add(second.toString())
            // Picks the first option whose is_correct matches the plan, which gives a wrong option
            // when right is false.
            val option = q.options.indexOfFirst { it.is_correct == right }
            // Only right answers earn points; an answer at 1.0 seconds gives 300 minus 10, which
            // is 290.
            if (right) expectedPoints += PointsUtils.getPointsForSecond(second)
            host.click("btnOption" + (option + 1))
            // 2500 ms lets the answer feedback pass and the next question appear.
            host.settle(2500)
        }
        host.settle(2000)
        // After the fifth question the app moves to the dual result screen.
        assertTrue(host.current() is DualQuizResultActivity)

        val stored = AppSharedPref(a).challenge
        val result = Gson().fromJson(stored, Challenges::class.java)
        assertEquals(expectedSeconds, result.selectedSecondList)
        assertEquals(expectedPoints, result.points)
        // Three planned right answers; the timed-out question is neither counted as right nor put
        // in the wrong list.
        assertEquals(3, result.correct_ans)
        // The third question, at index 2, is the only wrong answer.
        assertEquals(listOf(a.questionList[2].id), result.wrong_ans_list)
        assertEquals(5, result.opponent_selectedSecondList.size)
        assertEquals(0, result.opponent_points)
        // Any points against the opponent's 0 make a win.
        assertTrue(result.winOrNot)
        assertEquals(opponent, result.opponent_name)
        // queued for the reveal, with an alarm at its due time for ReminderBroadCast
        assertTrue(AppSharedPref(a).challengesQueue.contains(result.id))
        // The !! fails the test when no alarm was scheduled.
        val alarm = shadowOf(a.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(result.expected_result_time, alarm.triggerAtTime)
        val alarmIntent = shadowOf(alarm.operation).savedIntent
        assertEquals(ReminderBroadCast::class.java.name, alarmIntent.component!!.className)
        // The alarm's intent carries the challenge JSON, which contains its id.
        assertTrue(alarmIntent.getStringExtra("challenge")!!.contains(result.id))
        // the server holds it
        val url = System.getProperty("quiz.api.url") + "api/leaderboard/v1/head-to-heads/?user_id=" + result.userId
        assertTrue(URL(url).readText().contains(result.id))
        // the result screen: the opponent and both players' answers with their seconds
        val screen = host.describe()
        assertTrue(screen, screen.contains(opponent))
        // Seconds appear with an S suffix, so a first answer at 1.0 shows as 1.0S.
        assertTrue(screen, screen.contains(expectedSeconds[0] + "S"))
    }

    @Test
    fun theDualResultScreenOpensWithNothingStoredAndShowsNoDialogOnceClosed() {
        // Started directly, with no challenge stored in prefs.
        val result = host.start(Intent(AppHost.app(), DualQuizResultActivity::class.java))
        host.settle(2500) // the congrats animation has started
        host.click("btnClose")
        host.settle(5000) // past the level-up dialog's time
        assertTrue(result.isFinishing)
        // Null means no dialog appeared at any point in the test, the level-up dialog included.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun alarmAfterItsTimeReachesMain() {
        // Alarms then fire by themselves when the main looper's clock reaches their time.
        ShadowAlarmManager.setAutoSchedule(true)
        editAgents { it.addProperty("accuracy", 0) }
        val a = openMatch()
        host.click("startHeadToHead")
        // 65000 ms lets all five questions time out and the match end.
        host.settle(65000) // every question times out
        val result = Gson().fromJson(AppSharedPref(a).challenge, Challenges::class.java)
        assertEquals(0, result.points)
        assertEquals(listOf<Int>(), result.correct_ans_list)
        assertFalse(result.winOrNot) // 0 : 0, a tie is no win
        assertTrue(CallbackHolder.callback is MainActivity) // Main waits for the result; its run() is Main's part
        var reached = 0
        // A counter replaces Main as the callback, so the test sees exactly when the reveal runs.
        CallbackHolder.callback = object : Callback {
            override fun run() { reached++ }
        }
        // Milliseconds left until the result is due.
        val due = result.expected_result_time - ShadowSystem.currentTimeMillis()
        // One second short of the due time, nothing has run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due - 1000))
        assertEquals(0, reached)
        // Two more seconds pass the due time, and the callback runs exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(1, reached)
        val nm = a.getSystemService(NotificationManager::class.java)
        // The reveal also posts one notification.
        assertEquals(1, shadowOf(nm).allNotifications.size)
    }

    @Test
    fun pointsFallByOneEachTenthOfASecond() {
        // 300 points at zero seconds and one fewer per tenth: 3.46 rounds to 3.5, 300 minus 35 is
        // 265, and 10.0 seconds gives 200.
        assertEquals(300, PointsUtils.getPointsForSecond(0.0f))
        assertEquals(299, PointsUtils.getPointsForSecond(0.1f))
        assertEquals(265, PointsUtils.getPointsForSecond(PointsUtils.roundToOneDecimal(3.46f)))
        assertEquals(200, PointsUtils.getPointsForSecond(10.0f))
    }

    /**
     * Depth-first: text views give their text, groups join their children's text with newlines,
     * and other views give nothing.
     */
    private fun texts(v: View): String = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).joinToString("\n") { texts(v.getChildAt(it)) }
        else -> ""
    }
}
