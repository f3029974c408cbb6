/*
 * Tests the categories tab, playing a quiz and the result screen, all from a guest sign-in. setUp
 * starts fresh servers, drops the cached Room database so that each test opens its own, fixes how
 * long sounds and frames take, and then waits until Main is shown. Helpers drive the screen
 * through AppHost: playFromCategory opens a category and waits out the prepare countdown, answer
 * reads the right option from the current question and taps it or another one, and points and
 * serverScore read the score back from Room and from the leaderboard server. Time only moves
 * through host.settle, so each settle length in the tests matches a delay of the app.
 */
package com.liilab.gk_quiz

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.local.db.QuestionsBankLocalSource
import app.data.prefs.AppSharedPref
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.ui.main.MainActivity
import com.e.quizapp.ui.playquiz.PlayQuizActivity
import com.e.quizapp.ui.quizResult.QuizResultActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import firebase.backend.FirebaseBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** Categories tab, playing a quiz and the result screen, from a guest sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class QuizPlayTest {
    private val host = AppHost()
    /**
     * Getters are evaluated on every use, so they always see the current application, database and
     * signed-in user.
     */
    private val ctx get() = AppHost.app()
    private val db get() = AppDatabase.getInstance(ctx)
    private val uid get() = FirebaseAuth.getInstance().currentUser!!.uid

    @Before
    fun setUp() {
        AppHost.startServers()
        // Closing and nulling the singleton makes getInstance open a new database for this test's
        // application.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        // The host's part: every sound of the app plays for a second; animation frames run only
        // as the clock moves (else the ripple's animation moves the clock on its own).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowChoreographer.setPaused(true)
        host.signInAsGuest()
        repeat(20) { if (host.current() !is MainActivity) host.settle(500) } // sign-in work on a busy machine
    }

    /**
     * Reads from whatever activity is current, so the result screen can be checked after a quiz
     * ends.
     */
    private fun text(id: Int) = host.current().findViewById<TextView>(id).text.toString()

    /** Taps the list row that shows this title. */
    private fun tapRow(title: String) {
        // Only rows that are laid out as children are searched; first throws if no row shows the
        // title.
        val list = host.current().findViewById<RecyclerView>(R.id.categoryList)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.labelCategoryTitle)?.text == title }.performClick()
        host.settle(500)
    }

    private fun openCategories() = host.click("navigation_categories")

    /** Waits a second into the question, then taps the right option (read from the question) or a wrong one. */
    private fun answer(right: Boolean): Int {
        // Lets one second of the question pass before tapping, which the time bonus later counts
        // against.
        host.settle(1000)
        val quiz = host.current() as PlayQuizActivity
        val correct = quiz.currQuestion.options.indexOfFirst { it.is_correct }
        // A wrong pick is the next option round the four, for example a right index of 3 gives 0.
        val pick = if (right) correct else (correct + 1) % 4
        // Option view ids are numbered from 1, so index 0 taps btnOption1.
        host.click("btnOption${pick + 1}")
        return pick
    }

    private fun button(quiz: PlayQuizActivity, i: Int) = listOf(quiz.btnOption1, quiz.btnOption2, quiz.btnOption3, quiz.btnOption4)[i]

    /**
     * Compares the resource id that the view's background drawable was made from.
     */
    private fun isDrawn(view: View, drawable: Int) = shadowOf(view.background).createdFromResId == drawable

    /**
     * The DAO call is a suspend function, so runBlocking waits for it on the test thread.
     */
    private fun points() = runBlocking { db.userProfileDao().getUserProfile(uid)!!.points }

    private fun serverScore(): Int {
        // The server filters its list by user id, and the first result holds the guest's row.
        val json = URL(System.getProperty("quiz.api.url") + "api/leaderboard/v1/leaderboard/?user_id=" + uid).readText()
        return JsonParser.parseString(json).asJsonObject["results"].asJsonArray[0].asJsonObject["all_time_score"].asInt
    }

    private fun playFromCategory(title: String): PlayQuizActivity {
        openCategories()
        tapRow(title)
        host.settle(4200) // the prepare countdown
        return host.current() as PlayQuizActivity
    }

    @Test
    fun categoriesTabListsTopLevelCategoriesWithSolvedCounts() {
        openCategories()
        val screen = host.describe()
        // Current Affairs has no questions at all, so it reads 0/0.
        for (s in listOf("Geography", "Solved: 0/26", "History", "Solved: 0/13", "Current Affairs", "Solved: 0/0")) {
            assertTrue(s, screen.contains(s))
        }
        // A sub-category is left out of the top-level list.
        assertTrue(!screen.contains("World Capitals"))
    }

    @Test
    fun tapOnEmptyAllSolvedAndNormalCategory() {
        // Category 3 is History here; setting its solved count to its 13 questions makes it all
        // solved.
        runBlocking { db.categoryDao().insert(db.categoryDao().getCategory(3)!!.apply { total_solve_Questions = 13 }) }
        openCategories()
        tapRow("Current Affairs")
        assertTrue(host.describe().contains(ctx.getString(R.string.lebel_empty)))
        tapRow("History")
        assertTrue(host.describe().contains(ctx.getString(R.string.all_sloved_text)))
        tapRow("Geography")
        assertTrue(host.current() is PlayQuizActivity)
        // Geography stores its category id, 1, for the quiz.
        assertEquals(1, AppSharedPref(ctx).id)
    }

    @Test
    fun categoryQuizPassedOnlineSavesPointsEverywhere() {
        val quiz = playFromCategory("Geography")
        assertTrue(host.describe().contains("1 / 10"))
        // answer returns the tapped index, so the same button is checked for the correct-answer
        // background.
        assertTrue(isDrawn(button(quiz, answer(true)), R.drawable.ic_quiz_option_correct))
        host.settle(1500)
        assertEquals("2 / 10", text(R.id.labelQuestionCount))
        // Nine more right answers complete all 10 questions.
        repeat(9) { answer(true); host.settle(1500) }
        host.settle(1000)

        assertTrue(host.current() is QuizResultActivity)
        val rem = AppSharedPref(ctx).remainingTime
        // About one second per question plus the waits between them leaves between 70 and 89 of
        // the default 90 seconds.
        assertTrue(rem in 70..89)
        // For example, with 80 s left: (100 + 80 * 2) * 2 = 520 points.
        val coins = (10 * 10 + rem * 2) * 2 // default quiz time 90 s: bonus x2, then x2 at 100%
        assertEquals("100%", text(R.id.labelCorrectAns))
        assertEquals("100 PTS", text(R.id.labelPoints))
        assertEquals("${rem * 2} PTS", text(R.id.labelTimeBonus))
        assertEquals("$coins PTS", text(R.id.labelTotalPoints))
        assertEquals(View.VISIBLE, host.current().findViewById<View>(R.id.x2).visibility)
        // The guest's 100 starting points plus the quiz's points appear in Room, in the Firebase
        // document and on the server.
        assertEquals(100 + coins, points())
        assertEquals(100 + coins, FirebaseBackend.getDocument("userInfo", uid)["points"].asInt)
        assertEquals(100 + coins, serverScore())
        runBlocking {
            assertEquals(10, db.categoryDao().getCategory(1)!!.total_solve_Questions)
            val solved = db.questionDao().filterQuestionIds(listOf(6, 7), true)
            assertEquals(10, solved.size)
            val next = QuestionsBankLocalSource(db).getQuestionForQuizByCategoryId(1) // solved ones are left out
            // The next quiz for the category draws 10 questions that do not include the solved
            // ones.
            assertTrue(next.size == 10 && next.none { it.id in solved })
            assertEquals(2, db.userProfileDao().getUserProfile(uid)!!.level)
        }
        // The level-up message shows only after a further wait on the result screen.
        host.settle(4500)
        assertTrue(host.describe().contains("You've Reached ${100 + coins} points and your are now a level 2 player"))
    }

    @Test
    fun randomQuizWrongAnswersOutOfLivesAndTheAdGivesLivesBack() {
        host.click("playSolobtn")
        assertEquals(-1, AppSharedPref(ctx).id)
        host.settle(4200)
        val quiz = host.current() as PlayQuizActivity
        // Lives start at 3, and each wrong answer costs one: 2, then 1, then 0.
        for (lives in 2 downTo 0) {
            assertTrue(isDrawn(button(quiz, answer(false)), R.drawable.ic_quiz_option_wrong))
            assertTrue(isDrawn(button(quiz, quiz.currQuestion.options.indexOfFirst { it.is_correct }), R.drawable.ic_quiz_option_correct))
            assertEquals("$lives", text(R.id.labelLifeCount))
            host.settle(1500)
        }
        // At 0 lives a dialog shows instead of the next question.
        assertTrue(host.describe().contains("[dialog]"))
        host.click("watchAd")
        host.settle(1000)
        // Watching the ad restores all 3 lives and resumes at question 4, after the 3 already
        // answered.
        assertEquals("3", text(R.id.labelLifeCount))
        assertEquals("4 / 10", text(R.id.labelQuestionCount))
        // Seven right answers of 10 make 70%.
        repeat(7) { answer(true); host.settle(1500) }
        host.settle(1000)
        assertTrue(host.current() is QuizResultActivity)
        assertEquals("70%", text(R.id.labelCorrectAns))
        assertTrue(points() > 100)
    }

    @Test
    fun outOfLivesFinishBelowSeventyGivesNoPointsAndResultButtonsWork() {
        val quiz = playFromCategory("Science")
        // Six right, then three wrong answers use up the lives at question 9; 6 of 10 is 60%,
        // below 70%, so no points are given.
        repeat(6) { answer(true); host.settle(1500) }
        repeat(3) { answer(false); host.settle(1500) }
        host.click("buttonFinished")
        host.settle(1000)
        assertTrue(quiz.isFinishing)
        assertEquals("60%", text(R.id.labelCorrectAns))
        assertEquals(ctx.getString(R.string.o_pts), text(R.id.labelTotalPoints))
        assertEquals(100, points())
        assertEquals(100, serverScore())
        // The answer sheet: 9 answered questions and one ad row, share says the feature is coming.
        val sheet = host.current().findViewById<RecyclerView>(R.id.answerSheetRecyclerView)
        assertEquals(10, sheet.adapter!!.itemCount)
        // The header tap hides the root layout, and a second tap shows it again before the rank
        // list button is pressed.
        host.click("header_layout")
        assertEquals(View.INVISIBLE, host.current().findViewById<View>(R.id.root_layout).visibility)
        sheet.getChildAt(0).findViewById<View>(R.id.itemShare).performClick()
        assertEquals(ctx.getString(R.string.feature_will_added), ShadowToast.getTextOfLatestToast())
        host.click("header_layout")
        host.click("buttonRankList")
        assertEquals("RankListActivity", host.current().javaClass.simpleName)
    }

    @Test
    fun tryAgainAfterTimerEndSubmits() {
        // A 60 s quiz time, so 62 s of clock time is enough to run out the timer.
        AppSharedPref(ctx).quizTimeSelect = 60
        playFromCategory("Sports").finish() // closed during play: its timer stops with it
        host.settle(62000)
        assertTrue(host.current() is MainActivity)
        playFromCategory("Sports")
        // Letting the timer run out with no answers submits the quiz at 0%.
        host.settle(62000)
        assertTrue(host.current() is QuizResultActivity)
        assertEquals("0%", text(R.id.labelCorrectAns))
        assertEquals(View.VISIBLE, host.current().findViewById<View>(R.id.labelNoQuestion).visibility)
        host.click("buttonTryAgain")
        assertTrue(host.current() is PlayQuizActivity)
    }

    @Test
    fun backDuringPrepareLeavesAndDuringPlayAsks() {
        openCategories()
        tapRow("Geography")
        // Back during the prepare countdown leaves at once without a dialog.
        host.current().onBackPressed()
        host.settle(100)
        assertTrue(host.current() !is PlayQuizActivity)
        tapRow("Geography")
        host.settle(4200)
        // Back during play asks first: Cancel keeps the quiz and Exit leaves it.
        host.current().onBackPressed()
        host.click("buttonCancel")
        assertTrue(host.current() is PlayQuizActivity)
        host.current().onBackPressed()
        host.click("buttonExit")
        assertTrue(host.current() !is PlayQuizActivity)
    }

    @Test
    fun offlinePassShowsTheMessageAndGivesNoPoints() {
        val quiz = playFromCategory("History")
        // The network goes away after the quiz has started, so only the submit at the end sees it.
        shadowOf(ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        repeat(10) { answer(true); host.settle(1500) }
        assertTrue(host.describe().contains(ctx.getString(R.string.no_internet_found_score)))
        // The quiz finishes after the message, and no points are added to the guest's 100.
        host.settle(1500)
        assertTrue(quiz.isFinishing)
        assertEquals(ctx.getString(R.string.o_pts), text(R.id.labelTotalPoints))
        assertEquals(100, points())
    }
}
