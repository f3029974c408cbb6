/*
 * Hosts the main screen's navigation drawer, bottom navigation bar and nav-host fragment, and
 * coordinates the drawer header profile, rank refreshing and the delivery of queued head-to-head
 * challenge results. onCreate wires the views, builds MainViewModel and RankViewModel through
 * their factories and starts loading the local and remote profile; each local profile emission
 * runs updatePendingScore. updatePendingScore reads the challenge queue JSON from AppSharedPref,
 * delivers at most one challenge whose result time has passed, and calls fetchRanks, which
 * launches separate IO coroutines for daily, all-time and weekly ranks. Each stored rank set
 * reaches refreshRanks through the RankListener callbacks, and refreshRanks notifies every
 * registered Listener on the main thread. The Callback run method uses isResumed and
 * pendingHeadToHeadUpdate to put off updatePendingScore until onResume while the activity is
 * paused.
 */
package com.e.quizapp.ui.main

import android.app.ActionBar
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.room.Room
import com.bumptech.glide.Glide
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.model.UserProfile
import com.e.quizapp.ui.faq.FAQActivity
import com.e.quizapp.ui.home.HomeFragment
import com.e.quizapp.ui.quizcategories.QuizFragment
import com.e.quizapp.ui.rank.RankFragment
import com.e.quizapp.ui.settings.SettingsFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.liilab.gk_quiz.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.NavHostFragmentNavigator
import app.ads.utils.AdUtils
import app.ads.utils.FlagHolder
import app.ads.utils.LogoutListener
import app.ads.utils.TimestampHolder
import app.data.EventObserver
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import app.data.seed.AppDatabaseCallback
import app.domain.query.RankListener
import app.ui.main.BaseMainActivity
import app.ui.main.Callback
import app.ui.main.CallbackHolder
import app.ui.main.Listener
import app.ui.main.ListenerRegistry
import app.ui.main.MainBottomNavListener
import app.ui.main.MainPlayerReleaseListener
import app.ui.main.MainSnackbarDismissListener
import app.ui.main.MainViewModel
import app.ui.main.MainViewModelFactory
import app.domain.query.RankViewModel
import app.domain.query.RankViewModelFactory

class MainActivity : BaseMainActivity(),
    ListenerRegistry, NavigationView.OnNavigationItemSelectedListener, RankListener,
    Callback {

    /**
     * The three RankListener callbacks all lead to refreshRanks, so the listeners are notified
     * once for each rank set that gets stored.
     */
    override fun onAllTimeRanksStored() {
        Log.d("MainActivity", "allTimeRankNotify: ")
        refreshRanks()
    }

    /**
     * spectators is a set, so adding the same Listener twice keeps one entry, and that listener is
     * notified once per refresh.
     */
    override fun addListener(spectator: Listener) {
        spectators.add(spectator)
    }

    /**
     * Removing a listener that was never added leaves the set unchanged.
     */
    override fun removeListener(spectator: Listener) {
        spectators.remove(spectator)
    }

    override fun onDailyRanksStored() {
        refreshRanks()
    }

    override fun onWeeklyRanksStored() {
        refreshRanks()
    }


    /**
     * Does nothing when no Firebase user is signed in. Otherwise it starts three independent
     * coroutines on Dispatchers.IO, so the daily, all-time and weekly fetches can finish in any
     * order. Being in viewModelScope, they are cancelled when the ViewModel is cleared.
     */
    fun fetchRanks() {
        val user = FirebaseAuth.getInstance().currentUser

        if (user != null && user.uid != null) {
            // Writes one log line for each frame of the current call stack, showing which path
            // triggered the fetch.
            val stackTrace = Thread.currentThread().stackTrace
            for (element in stackTrace) {
                Log.d("LeaderboardRestRepo", "getDailyRanks_main_viewModel: stackTrace <<<<<< method = ${element.methodName}   class = ${element.className}")
            }
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.fetchDailyRanks()
            }
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.fetchAllTimeRanks()
            }
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.fetchWeeklyRanks()
            }

        }
    }

    /**
     * Sets the challenge id to true in preferences and removes the first equal element from the
     * in-memory list. It then writes the whole remaining list back, so the next updatePendingScore
     * reads the shortened queue.
     */
    fun removeChallengeFromQueue(cha: Challenges) {
        appSharedPref.preferences.putBoolean(cha.id, true) // mark as consumed
        challengesQueueList.remove(cha)
        // Serialize the updated list back to JSON
        val updatedQueue = Gson().toJson(challengesQueueList)
        appSharedPref.challengesQueue = updatedQueue
    }

    /**
     * If the package lookup throws NameNotFoundException, the header shows "Version: Unknown"
     * instead of the exception escaping.
     */
    fun getVersionText(): String {
        return try {
            val packageInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            "Version: ${packageInfo.versionName}"
        } catch (e: PackageManager.NameNotFoundException) {
            "Version: Unknown"
        }
    }


    /**
     * When called off the main thread, it reposts itself with runOnUiThread and returns, so the
     * notification below always runs on the main thread. It then reloads the local user info in
     * viewModelScope.
     */
    fun refreshRanks() {
        // The rank callbacks come from IO threads; the screens are refreshed on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread { refreshRanks() }
            return
        }
        spectators.forEach { it.onUpdate() }
        viewModel.viewModelScope.launch { viewModel.fetchLocalUserInfo() }
    }

    lateinit var appSharedPref: AppSharedPref
    lateinit var appDatabase: AppDatabase
    lateinit var questionsBankRepo: UserProfileRepository
    lateinit var leaderboardRepo: LeaderboardDataSource
    lateinit var viewModelFactory: MainViewModelFactory
    lateinit var allTimeFactory: RankViewModelFactory
    lateinit var viewModel: MainViewModel
    /**
     * Rank Score parsed from the yourRank preference. It is passed to updateQuizResult when a won
     * challenge is delivered, and is null if the preference held no JSON.
     */
    var savedDailyScore: Score? = null
    var allTimeRankScore: Score? = null
    var weeklyRankScore: Score? = null
    var dailyRankScore: Score? = null
    /**
     * Screens registered through addListener; each gets onUpdate on every refreshRanks.
     */
    val spectators = mutableSetOf<Listener>()
    /**
     * Set by run when a result arrives while the activity is not resumed; onResume consumes it and
     * clears it.
     */
    var pendingHeadToHeadUpdate = false
    @JvmField var isResumed = false
    /**
     * In-memory copy of the queued challenges. It is replaced each time updatePendingScore parses
     * a non-empty queue string.
     */
    var challengesQueueList: MutableList<Challenges> = mutableListOf()
    /**
     * Raw queue JSON last read from preferences; an empty string means no queued challenges.
     */
    var challengesQueue = ""

    lateinit var navController: NavController
    lateinit var navigationView: NavigationView
    lateinit var drawer: DrawerLayout
    lateinit var labelUserNameHeader: TextView
    lateinit var labelLevelHeader: TextView
    lateinit var labelProfilePic: CircleImageView
    lateinit var bottomNav: BottomNavigationView
    lateinit var labelVersion: TextView

    /**
     * Set by both the profile and localProfile observers, so it holds whichever emitted last. It
     * stays null until one of them fires, and is passed as-is to updateQuizResult.
     */
    var userProfile: UserProfile? = null
    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Items without a branch only close the drawer. Every item ends with the drawer closed, and
     * returning true marks the item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_share -> {
                // The shared text is the rate-app string with this app's package name appended.
                val shareText = getString(R.string.rateapp_link) + packageName
                val sharingIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(sharingIntent, null))
            }

            R.id.nav_rateApp -> {
                AdUtils.openAppRatingPage(this)
            }

            R.id.nav_moreapps -> {
                val uri: Uri = Uri.parse(getString(R.string.moreapps_link))
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            R.id.nav_privacy -> {
                var link = "https://privacy.example/policy.html"
                val uri: Uri = Uri.parse(link)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            R.id.nav_faq -> {
                val currentTime = SystemClock.elapsedRealtime()
                // Uses the shared TimestampHolder so that taps within 2200 ms of the last recorded
                // open are ignored. With a timestamp of 10000, a tap at 11500 gives 1500 and does
                // nothing, while a tap at 12300 gives 2300 and opens the FAQ. elapsedRealtime is
                // not affected by wall-clock changes.
                if (currentTime - TimestampHolder.timestamp < 2200) {

                } else {
                    TimestampHolder.timestamp = currentTime // Update timestamp only if not blocked
                    val intent = Intent(this, FAQActivity::class.java)
                    startActivity(intent)
                }

            }

            R.id.nav_logout -> {
                // All notifications are cancelled before the Google sign-out. LogoutListener
                // receives the preferences and this activity and runs when signOut completes.
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as android.app.NotificationManager
                notificationManager.cancelAll()

                val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build()
                val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
                mGoogleSignInClient.signOut()
                    .addOnCompleteListener(LogoutListener(appSharedPref, this))
            }

            R.id.nav_feedback -> {
                // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email
                // addresses.
                val intent = Intent(Intent.ACTION_SENDTO)
                var text = "mailto:"+getString(R.string.feedback_email_link)
                intent.data = Uri.parse(text)
                startActivity(Intent.createChooser(intent, "Send Email"))
            }
        }
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes an open drawer first; only with the drawer already closed does the default
        // back handling run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Registers this activity as the shared Callback, so run() can be invoked from outside
        // this class.
        CallbackHolder.callback = this
        Log.d("toto", "onCreate: main start")
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(getString(R.string.menu_home))
        drawer = findViewById(R.id.drawer_layout)
        navigationView = findViewById<NavigationView>(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener(this)
        navigationView.itemIconTintList = null
        val toggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState()
        // The preferences, database and repository must exist before the factories below are built
        // from them.
        appSharedPref = AppSharedPref(this)
        val db = AppDatabase.getInstance(this)
        appDatabase = db
        questionsBankRepo = UserProfileRepository(appDatabase)

        viewModelFactory = MainViewModelFactory(questionsBankRepo, leaderboardRepo, appSharedPref)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        allTimeFactory = RankViewModelFactory(leaderboardRepo, questionsBankRepo)
        val allRan = ViewModelProvider(this, allTimeFactory).get(RankViewModel::class.java)
        bottomNav = findViewById(R.id.bottom_nav)
        navController = findNavController(R.id.nav_host_fragment)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val navHostFragmentChildFragmentManager = navHostFragment.childFragmentManager


        // The custom navigator is added before the graph is inflated and set. NavInflater resolves
        // each destination type through navigatorProvider, so a destination of this navigator's
        // type would fail to inflate without it.
        val navigator = NavHostFragmentNavigator(this, navHostFragmentChildFragmentManager, R.id.nav_host_fragment)
        navController.navigatorProvider.addNavigator(navigator)

        val graph =
            navController.navInflater.inflate(R.navigation.nav_graph)

        navController.setGraph(graph, null)


        val appBarConfiguration = AppBarConfiguration.Builder(
            R.id.navigation_home,
            R.id.navigation_categories,
            R.id.navigation_ranks,
            R.id.navigation_settings,
        )
            .setOpenableLayout(findViewById<DrawerLayout>(R.id.drawer_layout))
            .build()



        Log.d("MainActivity", "onCreate: before BottomNavigationAdapter")

        val fragments: Array<Fragment> = arrayOf(
            HomeFragment(),
            QuizFragment(),
            RankFragment(),
            SettingsFragment(),

            )
        val list = mutableListOf<Fragment>(*fragments)
        val adapter = BottomNavigationAdapter(list, supportFragmentManager, lifecycle)


        // Index 0 is the drawer's first header view, which holds the profile labels found below.
        val headerView = navigationView.getHeaderView(0)

        labelLevelHeader = headerView.findViewById(R.id.labelLevelHeader)
        labelUserNameHeader = headerView.findViewById(R.id.labelUserNameHeader)
        labelProfilePic = headerView.findViewById(R.id.labelProfilePic)
        labelVersion = headerView.findViewById(R.id.LabelVersion)
        labelVersion.text = getVersionText() // Set the dynamic text
        // Bottom bar selections are handled by MainBottomNavListener, which receives this
        // activity.
        bottomNav.setOnNavigationItemSelectedListener(MainBottomNavListener(this))
        val gson = Gson()
        // Gson yields null when yourRank is null or empty, leaving savedDailyScore null.
        savedDailyScore = gson.fromJson(appSharedPref.yourRank, Score::class.java)

        // Fills the drawer header from each profile emission. Glide shows ic_avatar while the
        // image loads and when loading fails.
        viewModel.profile.observe(this, EventObserver { profile ->
            labelUserNameHeader.text = profile.name
            labelLevelHeader.text = "Level " + profile.level
            var imageUrl = profile.image

            Glide.with(labelProfilePic.context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .dontAnimate()
                .into(labelProfilePic)
            labelVersion.text = getVersionText() // Set the dynamic text
            userProfile = profile
        })
        viewModel.viewModelScope.launch { viewModel.fetchLocalUserInfo() }

        viewModel.query = this
        // Each local profile emission stores the user and runs updatePendingScore, which is where
        // queued challenge results are first delivered after start.
        viewModel.localProfile.observe(this, EventObserver { user ->
            Log.d("MainActivity", "onCreate: userProfileFetch.....................")

            val stackTrace = Thread.currentThread().stackTrace
            for (element in stackTrace) {
                Log.d("LeaderboardRestRepo", "onCreate: userProfileFetch... stackTrace <<<<<< method = ${element.methodName}   class = ${element.className}")
            }
            userProfile = user
            updatePendingScore()


        })
        viewModel.viewModelScope.launch { viewModel.fetchUserInfo() }
        // updateResult is observed with an empty handler, so its emissions have no UI effect here.
        viewModel.updateResult.observe(this, EventObserver { })


    }

    /**
     * Applies one color resource to the toolbar, the bottom bar and, from API 21 where
     * statusBarColor exists, the status bar.
     */
    fun applyThemeColor(colorResId: Int) {
        findViewById<MaterialToolbar>(R.id.toolbar).setBackgroundColor(
            ContextCompat.getColor(this, colorResId)
        )
        bottomNav.setBackgroundColor(ContextCompat.getColor(this, colorResId))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, colorResId)
        }
    }


    override fun onPause() {
        super.onPause()
        // With isResumed false, any result reaching run() is deferred to onResume.
        isResumed = false

    }

    override fun onRestart() {
        super.onRestart()
        // Ranks are refetched on return only when the shared FlagHolder.flag is set. refreshRanks
        // runs right away with the current data, before the fetches finish. Clearing the flag
        // makes later restarts skip this unless it is set again.
        if (FlagHolder.flag) {
            fetchRanks()
            refreshRanks()
            FlagHolder.flag = false
        }

    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Delivers a result that run() deferred while the activity was paused.
        if (pendingHeadToHeadUpdate) {
            updatePendingScore()
            pendingHeadToHeadUpdate = false
        }

    }

    /**
     * Entry point of the Callback interface. When resumed it delivers at once; otherwise it only
     * sets the flag that onResume checks.
     */
    override fun run() {
        Log.d("MainActivity", "updateHeadToHeadResult: ............................")
        if (isResumed) {
            updatePendingScore()
            pendingHeadToHeadUpdate = false
        } else {
            pendingHeadToHeadUpdate = true
        }
    }


    fun showResultSnackbar(cha: Challenges) {
        // Play the result sound
        val mp: MediaPlayer? = MediaPlayer.create(this, R.raw.rcorrect)
        mp?.start()
        mp?.setOnCompletionListener(MainPlayerReleaseListener(mp))

        val container: ViewGroup = findViewById(android.R.id.content)
        val snackbar = Snackbar.make(findViewById<ConstraintLayout>(R.id.root_main), "", Snackbar.LENGTH_SHORT)
        val view = snackbar.view

        // Copies the snackbar's layout params into params with TOP gravity and a 30-pixel top
        // margin, so the bar is placed at the top of its parent instead of the bottom.
        val params = ActionBar.LayoutParams(snackbar.view.layoutParams)
        params.gravity = Gravity.TOP
        params.setMargins(0, 30, 0, 0)

        view.layoutParams = params

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        // The snackbar is created with empty text; the custom layout inserted at index 0 below
        // supplies the icon, message and close button.
        val snackLayout = layoutInflater.inflate(R.layout.snack_bar_layout, null)

        // Load layout
        val layout: ConstraintLayout = snackLayout.findViewById(R.id.snackbar_id)

        val cancelBtn: ImageView = snackLayout.findViewById(R.id.snackBarClose)
        val snackBarIcon: CircleImageView = snackLayout.findViewById(R.id.snackBarIcon)
        val resultTV: TextView = snackLayout.findViewById(R.id.snackBarText)

        try {
            var imageUrl = cha.image
            Glide.with(snackBarIcon.context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .dontAnimate()
                .into(snackBarIcon)
        } catch (ex: Exception) {
            Log.d("ddd", "showSnack:Exception ")
        }

        // Wins and losses get different text, and only a loss also gets the red_400 background.
        if (cha.winOrNot) {
            resultTV.text = "You won against ${cha.opponent_name}"

        }
        else
        {
            resultTV.text = " You Lost against ${cha.opponent_name}"

        }
        if (!cha.winOrNot) {
            layout.setBackgroundColor(ContextCompat.getColor(this, R.color.red_400))
        }
        cancelBtn.setOnClickListener(MainSnackbarDismissListener(snackbar))

        // Removing the SnackbarLayout padding lets the custom layout fill the bar.
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(snackLayout, 0)
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            // Whatever the dismiss reason, timeout or the close button, the user info is reloaded.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                viewModel.viewModelScope.launch {
                    viewModel.fetchUserInfo()
                }
            }

            override fun onShown(sb: Snackbar?) {
            }


        })
        snackbar.show()

    }

    /**
     * Parses the rank Scores from the yourRank preference and copies the daily one into
     * savedDailyScore before any challenge is delivered. Each call delivers at most one challenge.
     */
    fun updatePendingScore()
    {
        Log.d("MainActivity", "updatePendingScore: start...................")
        challengesQueue = appSharedPref.challengesQueue
        Log.d("MainActivity", "updatePendingScore: challengesQueue  $challengesQueue")
        val gson = Gson()
        allTimeRankScore = gson.fromJson(appSharedPref.yourRank, Score::class.java)
        Log.d("MainActivity", "updatePendingScore: yourAllTimeRan = $allTimeRankScore")
        val gson2 = Gson()
        weeklyRankScore = gson2.fromJson(appSharedPref.yourRank, Score::class.java)
        Log.d("MainActivity", "updatePendingScore: yourWeeklyRank = $weeklyRankScore")

        val gson3 = Gson()
        Log.d("AppSharedPref", "getDailyRank: ..........................")
        dailyRankScore = gson3.fromJson(appSharedPref.yourRank, Score::class.java)
        Log.d("MainActivity", "updatePendingScore: yourDailyRank = $dailyRankScore")
        savedDailyScore = dailyRankScore
        // Every path through this method ends in fetchRanks, whether a challenge was consumed
        // or not, so the rank lists are refreshed on each call.
        if (challengesQueue.isEmpty()) {
            fetchRanks()
            Log.d("MainActivity", "updatePendingScore isEmpty: ")
        } else {
            // Deserialize JSON
            val gson = Gson()

            // Replaces the in-memory list with the stored queue, dropping any earlier in-memory
            // changes that were not written back.
            challengesQueueList = gson.fromJson(challengesQueue, Array<Challenges>::class.java).toMutableList()
            Log.d("MainActivity", "updatePendingScore: challengesQueueList = $challengesQueueList")
            if (challengesQueueList.isNotEmpty()) {
                val lowerBoundary = System.currentTimeMillis()

                // Find the first challenge whose result time has already passed
                val scoreIndex = challengesQueueList.indexOfFirst { it.expected_result_time <= lowerBoundary }

                if (scoreIndex != -1) {

                    val cha = challengesQueueList[scoreIndex]
                    if (cha.winOrNot) {
                        // A won challenge needs a network connection. Without one, only a "No
                        // Internet" snackbar is shown and the challenge stays queued for a later
                        // call.
                        if (AdUtils.isNetworkAvailable(this)) {
                       // The coroutine captures these locals, so it uses the profile and score as
                       // they are at launch, even if the fields change later.
                       val usr_ = userProfile
                        val sc = savedDailyScore
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    viewModel.updateQuizResult(
                                        usr_,
                                        sc
                                    )
                                }
                            showResultSnackbar(cha)
                            removeChallengeFromQueue(cha)

                            fetchRanks()
                        } else {
                            Snackbar.make(
                                findViewById(android.R.id.content),
                                "No Internet Connection Found!", Snackbar.LENGTH_LONG
                            )
                                .show()
                        }
                    } else {

                        // A lost challenge is shown and removed with no network check and no
                        // result update.
                        showResultSnackbar(cha)
                        removeChallengeFromQueue(cha)

                        fetchRanks()

                    }


                    Log.d("MainActivity", "updatePendingScore: challengesQueueList  $challengesQueueList")
                } else {
                    fetchRanks()
                    Log.d("MainActivity", "updatePendingScore: No valid index found")
                }
            } else {
                fetchRanks()
                Log.d("MainActivity", "updatePendingScore:updateQuizResult ")

            }
        }
    }

}
