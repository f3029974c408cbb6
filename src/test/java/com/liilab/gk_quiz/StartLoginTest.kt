/*
 * Follows the app from its launcher through the splash and login screens to MainActivity. Before
 * each test the servers start, the cached database and TimestampHolder are reset, and the main
 * looper is advanced 10 s. guest and googleSignIn drive the two sign-in routes, and restart models
 * a later launch on the same device and accounts. Results are read from FirebaseBackend, the local
 * database, the leaderboard server and the preferences.
 */
package com.liilab.gk_quiz

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.ads.utils.TimestampHolder
import app.data.prefs.AppSharedPref
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.ui.login.LoginActivity
import com.e.quizapp.ui.main.MainActivity
import com.e.quizapp.ui.splash.SplashActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import firebase.backend.FirebaseBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

/** Start, splash and login, each from the app's launcher. */
@RunWith(RobolectricTestRunner::class)
class StartLoginTest {
    private val host = AppHost()

    @Before
    fun setUp() {
        AppHost.startServers()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        TimestampHolder.timestamp = 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) // a device up for a while
    }

    /** Lets time pass until Main shows (background work is real-time), at most 20 s of app time. */
    private fun AppHost.untilMain(): Activity {
        // Settles only while Main is not current and then returns whatever activity is current, so
        // a caller's is-check turns a timeout into a failed assertion.
        repeat(40) { if (current() !is MainActivity) settle(500) }
        return current()
    }

    /** Guest sign-in from the launcher. */
    private fun guest(start: AppHost = host): Activity = start.also { it.signInAsGuest() }.untilMain()

    private fun uid() = FirebaseAuth.getInstance().currentUser!!.uid

    /** A later start of the app (same device and accounts), settled. */
    private fun restart(): AppHost = AppHost().also { it.launch(); it.untilMain() }

    private fun googleSignIn(result: Intent): Activity {
        host.launch()
        // 2000 ms is past the splash's 1.5 s, so the cast below finds LoginActivity.
        host.settle(2000)
        val login = host.current() as LoginActivity
        host.click("google_btn")
        // Feeds the result back as if the Google sign-in intent had returned RESULT_OK with the
        // given extras.
        shadowOf(login).receiveResult(login.googleSignInClient.signInIntent, Activity.RESULT_OK, result)
        host.settle(500)
        return host.current()
    }

    @Test
    fun freshInstallShowsSplashThenLoginAfterOneAndAHalfSeconds() {
        assertTrue(host.launch() is SplashActivity)
        // At 1300 ms the splash still shows. 300 ms more reaches 1600 ms, which is past the 1.5 s
        // mark.
        host.settle(1300)
        assertTrue(host.current() is SplashActivity)
        host.settle(300)
        assertTrue(host.current() is LoginActivity)
    }

    @Test
    fun guestSignInCreatesProfileAndOpensMain() {
        assertTrue(guest() is MainActivity)
        val uid = uid()
        // The new guest is expected in three places: a userInfo document with 100 points, a local
        // profile named Guest User, and a leaderboard row with 100 all-time points.
        assertEquals(100, FirebaseBackend.getDocument("userInfo", uid)!!.get("points").asInt)
        val local = runBlocking { AppDatabase.getInstance(AppHost.app()).userProfileDao().getUserProfile(uid) }
        assertEquals("Guest User", local!!.name)
        val board = URL(System.getProperty("quiz.api.url") + "api/leaderboard/v1/leaderboard/?user_id=" + uid).readText()
        assertTrue(board, board.contains("\"all_time_score\":100"))
    }

    @Test
    fun sameDeviceSignsInAgainToTheSameAccount() {
        guest()
        val uid = uid()
        val androidId = Settings.Secure.getString(AppHost.app().contentResolver, Settings.Secure.ANDROID_ID)
        assertNotEquals(androidId + ".gk", FirebaseBackend.getCurrentUser().password) // not made from the device id
        // Signing out and then signing in from a new host must reach the same uid.
        FirebaseAuth.getInstance().signOut()
        assertTrue(guest(AppHost()) is MainActivity)
        assertEquals(uid, uid())
    }

    @Test
    fun aProfileFetchFailingWithoutMessageIsShown() {
        host.launch()
        host.settle(2000)
        (host.current() as LoginActivity).viewModel.onLoginSuccess() // nobody signed in: a bare NullPointerException
        host.settle(1000)
        assertTrue(host.describe(), host.describe().contains("NullPointerException"))
    }

    @Test
    fun googleSignInWithAccountOpensMain() {
        val result = Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "token-ana")
            .putExtra(GoogleSignIn.EXTRA_EMAIL, "ana@example.com").putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Ana")
            .putExtra(GoogleSignIn.EXTRA_PHOTO_URL, "https://img.example/ana.png")
        googleSignIn(result)
        assertTrue(host.untilMain() is MainActivity)
        assertEquals("Ana", FirebaseBackend.getDocument("userInfo", uid())!!.get("name").asString)
    }

    @Test
    fun googleSignInWithoutAccountShowsErrorCode() {
        // An empty result carries no account, so Login stays on screen and reports error code
        // 12501.
        assertTrue(googleSignIn(Intent()) is LoginActivity)
        assertTrue(host.describe(), host.describe().contains("Failed ! Error code 12501"))
    }

    @Test
    fun remoteVersion14ShowsUpdateDialogOnTheFollowingStart() {
        guest()
        FirebaseBackend.putRemoteConfig("version", "14")
        assertTrue(restart().current() is MainActivity) // reads the active value, then activates 14
        // Both dialog buttons must close the splash, and each is checked on its own fresh start.
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            val start = AppHost()
            val splash = start.launch()
            assertTrue(start.describe(), start.describe().contains("Update now"))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            start.settle(100)
            assertTrue(splash.isFinishing)
        }
    }

    @Test
    fun remoteVersion13OpensMain() {
        guest()
        // Two restarts follow the sign-in. On the second, Main must open and 13 must be stored
        // under VCode.
        restart()
        assertTrue(restart().current() is MainActivity)
        assertEquals(13, AppSharedPref(AppHost.app()).preferences.getInt("VCode", 0))
    }

    @Test
    fun facebookButtonShowsFeatureToast() {
        host.launch()
        host.settle(2000)
        host.click("fb_btn")
        // The Facebook button only shows a toast with the feature_will_added text.
        assertEquals(AppHost.app().getString(R.string.feature_will_added), ShadowToast.getTextOfLatestToast())
    }
}
