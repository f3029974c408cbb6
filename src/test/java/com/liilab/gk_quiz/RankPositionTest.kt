/*
 * Checks the rank positions LeaderboardSource saves to preferences after it stores a board. Each
 * test signs up a new Firebase user, whose uid marks the own row. store runs both the all-time and
 * the daily storing on the same rows, and info writes the player counts and board limit used when
 * the user is not on the board.
 */
package com.liilab.gk_quiz

import app.ads.utils.AdUtils
import app.data.prefs.AppSharedPref
import app.data.remote.LeaderboardSource
import com.e.quizapp.data.model.Score
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's daily and all-time positions as LeaderboardSource stores them. */
@RunWith(RobolectricTestRunner::class)
class RankPositionTest {
    private val pref get() = AppSharedPref(AppHost.app())
    private lateinit var source: LeaderboardSource
    private lateinit var me: String

    @Before
    fun setUp() {
        AppHost.startServers()
        me = FirebaseAuth.getInstance().createUserWithEmailAndPassword("me@x.example", "pw").result.user!!.uid
        source = LeaderboardSource(AdUtils.createApiService(), pref)
    }

    /**
     * The id doubles as the name. The daily and weekly ids carry the points through AdUtils, and
     * the all-time points are given directly.
     */
    private fun score(id: String, today: Int, allTime: Int) =
        Score(id, id, AdUtils.getDailyIdWithSuffix(today), AdUtils.getWeeklyIdWithSuffix(today), allTime, 1, null)

    /**
     * Each call gets its own copy of the rows, so changes one call makes to its list cannot reach
     * the other.
     */
    private fun store(vararg board: Score) = runBlocking {
        source.storeAllTimeRanks(board.toMutableList(), null)
        source.storeDailyRanks(board.toMutableList(), null)
    }

    private fun info(dailyUser: Int, allTimeUser: Int, limit: Int) = pref.preferences.putString("LeaderBoardInfo",
        "{\"dailyUser\":$dailyUser,\"allTimeUser\":$allTimeUser,\"leaderBoardShowingLimit\":$limit}")

    @Test
    fun inTheListThePositionIsItsPlace() {
        // me is second both by all-time points (5000, 3000, 2000) and by daily points (500, 300,
        // 200).
        store(score("a", 500, 5000), score(me, 300, 3000), score("b", 200, 2000))
        assertEquals(2, pref.allTimeRankPosition)
        assertEquals(2, pref.dailyRankPosition)
    }

    @Test
    fun notInTheListThePositionIsEstimatedFromTheUsersOwnRow() {
        // The own row exists only on the server, with 40 daily and 300 all-time points, so the
        // estimate and yourRank below come from it.
        RanksTest.put(me, AdUtils.getDailyIdWithSuffix(40), AdUtils.getWeeklyIdWithSuffix(40), 300)
        info(110, 110, 10)
        store(score("a", 900, 2000), score("b", 500, 1100))
        // 100 users below a board of 10: all-time 100..1100 (step 10), daily 0..500 (step 5)
        assertEquals(90, pref.allTimeRankPosition) // 100 - (300 - 100) / 10 + 10
        assertEquals(102, pref.dailyRankPosition) // 100 - 40 / 5 + 10
        assertTrue(pref.yourRank!!.contains("\"all_time_score\":300"))

        info(5, 110, 10) // fewer players today than the board holds: not ranked today
        store(score("a", 900, 2000), score("b", 500, 1100))
        assertEquals(0, pref.dailyRankPosition)
    }

    @Test
    fun anEmptyBoardGivesNoPosition() {
        // Set to nonzero first so the zeros below show that store reset them.
        pref.allTimeRankPosition = 3
        pref.dailyRankPosition = 3
        store()
        assertEquals(0, pref.allTimeRankPosition)
        assertEquals(0, pref.dailyRankPosition)
    }
}
