/*
 * Checks solo-quiz scoring by running updateQuizResult on a profile and reading the fields it
 * changes, then checks the points label on the result screen. Before each test the local servers
 * start and the cached database is dropped. score builds a PlayQuizViewModel on the real profile
 * repository, leaderboard source and preferences. The level-up test reads the new level and points
 * from both the profile and the preferences.
 */
package com.liilab.gk_quiz

import android.content.Intent
import android.widget.TextView
import app.ads.utils.AdUtils
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardSourceImpl
import app.data.repo.UserProfileRepository
import app.playquiz.PlayQuizViewModel
import app.playquiz.updateQuizResult
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.UserProfile
import com.e.quizapp.ui.quizResult.QuizResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scoring rules of a solo quiz: time bonus, x2 at 100%, level-ups, the 70% pass mark. */
@RunWith(RobolectricTestRunner::class)
class QuizScoringTest {
    private val ctx get() = AppHost.app()
    private val pref get() = AppSharedPref(ctx)

    @Before
    fun setUp() {
        AppHost.startServers()
        // Closing and clearing the singleton means the getInstance call in score cannot hand back
        // the connection closed here.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /** A passed quiz of 10 questions for a level-1 profile with [points] (next level at 500). */
    private fun score(quizTime: Int, correct: Int, remaining: Int, points: Int = 100): UserProfile {
        pref.quizTimeSelect = quizTime
        val vm = PlayQuizViewModel(UserProfileRepository(AppDatabase.getInstance(ctx)),
            LeaderboardSourceImpl(AdUtils.createApiService(), pref), pref)
        val profile = UserProfile("u1", "Guest", "g@x", points, 1, 500, 0, 0, null, "2024-01-01", 1)
        // runBlocking waits for the suspend call, so the profile passed in has been updated in
        // place by the time score returns it.
        runBlocking { updateQuizResult(-1, vm, mutableListOf(), profile, correct, remaining, correct * 10f, null) }
        return profile
    }

    @Test
    fun timeBonusDependsOnTheQuizTime() {
        // At 60 s each remaining second pays 4: 100 starting points + 8 correct × 10 + 15 × 4 =
        // 240. At 90 s a second pays 2 (210), and at 120 s it pays 1 (195). All three stay below
        // the 500 level mark.
        assertEquals(100 + 80 + 15 * 4, score(60, 8, 15).points)
        assertEquals(100 + 80 + 15 * 2, score(90, 8, 15).points)
        assertEquals(100 + 80 + 15, score(120, 8, 15).points)
        val p = score(90, 8, 15)
        assertEquals(8, p.total_correct)
        assertEquals(2, p.stage)
        assertEquals(0, pref.level) // no level-up
    }

    @Test
    fun allCorrectDoublesAndLevelsUpAtMostTwice() {
        val p = score(90, 10, 10, 300) // (100 + 20) x 2 = 240
        assertEquals(540, p.points)
        assertEquals(2, p.level)
        assertEquals(1000, p.next_level_score)
        assertEquals(2, pref.level)
        assertEquals(540, pref.point)
        // 100 for the answers plus 60 remaining seconds × 4 = 340, doubled to 680. That gives
        // 2680, which passes 500, 1000 and 1500, yet only two level-ups are expected.
        val q = score(60, 10, 60, 2000) // 2680 points: level 2, then 3, and no further
        assertEquals(3, q.level)
        assertEquals(1500, q.next_level_score)
    }

    @Test
    fun resultScreenGivesPointsFromSeventyPercent() {
        // Each triple is correct answers, question count and expected label. 7 of 10 is exactly
        // 70% and earns 7 × 10 + 5 seconds × 2 = 80, while 69 of 100 falls under the mark and
        // earns nothing.
        for ((correct, size, total) in listOf(Triple(7, 10, "80 PTS"), Triple(69, 100, "0 PTS"))) {
            pref.quizTimeSelect = 90
            pref.remainingTime = 5
            pref.level = 0
            pref.preferences.putInt("QuizCorrectAns", correct)
            pref.preferences.putInt("SIZEQ", size)
            pref.preferences.putString("QuizList", "[]")
            val result = AppHost().start(Intent(ctx, QuizResultActivity::class.java))
            assertEquals(total, result.findViewById<TextView>(R.id.labelTotalPoints).text.toString())
        }
    }
}
