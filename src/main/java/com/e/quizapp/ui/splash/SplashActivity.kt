/*
 * Decides where the app goes after launch: to LoginActivity when no Firebase user is signed in,
 * and otherwise to MainActivity. onCreate sets up the window, the preferences, the database, the
 * user repository and SplashViewModel, then starts an ad load. It registers observers on the view
 * model's userProfile and authStatus events before anything posts to them. With no current user,
 * it posts "NoUserFound" to authStatus after 1500 ms. With a user, it fetches Firebase Remote
 * Config and passes the result to the success and failure listeners, each of which receives this
 * activity.
 */
package com.e.quizapp.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.ui.login.LoginActivity
import com.e.quizapp.ui.main.MainActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.liilab.gk_quiz.R
import app.ads.utils.TimestampHolder
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import app.data.Event
import app.data.EventObserver
import app.ui.splash.internal.BaseActivity
import app.ui.splash.internal.RemoteConfigFailureListener
import app.ui.splash.internal.RemoteConfigSuccessListener
import app.splash.SplashViewModel
import app.splash.SplashViewModelFactory

@Suppress("DEPRECATION")
class SplashActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private lateinit var auth: FirebaseAuth
    lateinit var appPrefs: AppSharedPref
    private lateinit var database: AppDatabase
    private lateinit var userRepo: UserProfileRepository
    private lateinit var viewModelFactory: SplashViewModelFactory
    lateinit var viewModel: SplashViewModel
    lateinit var leaderboardRepo: LeaderboardDataSource
    lateinit var adLoader: AdLoader
    lateinit var remoteConfig: FirebaseRemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // window.statusBarColor exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        }

        auth = FirebaseAuth.getInstance()
        appPrefs = AppSharedPref(this)
        database = AppDatabase.getInstance(this)
        userRepo = UserProfileRepository(database)

        // Create ViewModelFactory with all dependencies
        viewModelFactory = SplashViewModelFactory(userRepo, leaderboardRepo)

        // Get ViewModel instance
        viewModel = ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)

        adLoader.loadAds(AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build(), 5)

        // Any userProfile event opens MainActivity. CLEAR_TOP together with SINGLE_TOP reuses a
        // MainActivity already on the back stack instead of stacking a new one, and finish removes
        // the splash.
        viewModel.userProfile.observe(this, EventObserver { userProfile ->
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            finish()
        })

        // Only the exact string "NoUserFound" leads to login; any other status goes to
        // MainActivity.
        viewModel.authStatus.observe(this, EventObserver { status ->
            if (status == "NoUserFound") {
                // Ignore repeated navigation within 2.2 seconds
                if (SystemClock.elapsedRealtime() - TimestampHolder.timestamp >= 2200) {
                    // Recording the time here makes a second "NoUserFound" within 2200 ms do
                    // nothing. For example, a stamp at 10000 ms and an event at 11500 ms give 1500
                    // < 2200, so the splash stays open.
                    TimestampHolder.timestamp = SystemClock.elapsedRealtime()
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
            } else {
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
                finish()
            }
        })

        // The event is posted 1500 ms later through a main-looper Handler, so the observers above
        // are registered before it arrives.
        if (auth.currentUser == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.authStatus.postValue(Event("NoUserFound"))
            }, 1500)
        } else {
            remoteConfig = FirebaseRemoteConfig.getInstance()
            // The argument is a cache expiration in seconds: values fetched within the last 43200
            // seconds (12 hours) come from the cache instead of the network.
            remoteConfig.fetch(43200).addOnCompleteListener(
                this,
                RemoteConfigSuccessListener(this)
            ).addOnFailureListener(RemoteConfigFailureListener(this))
        }
    }
}
