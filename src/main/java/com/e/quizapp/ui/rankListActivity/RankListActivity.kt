/*
 * Shows a leaderboard screen. The top three scores of the chosen list fill three podium slots, and
 * any further scores go to a RecyclerView through a RankAdapter. On creation the activity binds
 * its views, builds the view model from leaderboardRepo, reads the all-time ranks stored as JSON
 * in AppSharedPref and renders them at once. The three toggle buttons pass this activity to their
 * click listeners, which set rankType and the load flags before calling back into showRankList.
 * rankType is the shared state: both the adapter and points read it, so it must be set before a
 * list is shown.
 */
package com.e.quizapp.ui.rankListActivity

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.utils.AdUtils
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.domain.query.RankAdapter
import app.domain.query.RankListener
import app.ui.ranklist.hilt.RankListAllTimeClickListener
import app.ui.ranklist.hilt.RankListDailyClickListener
import app.ui.ranklist.hilt.RankListHiltActivity
import app.quiz.core.ui.ranklist.RankListViewModel
import app.quiz.core.ui.ranklist.RankListViewModelFactory
import app.ui.ranklist.hilt.RankListWeeklyClickListener
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.Score
import com.google.gson.Gson
import com.liilab.gk_quiz.R
import com.google.firebase.auth.FirebaseAuth
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseUser
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class RankListActivity : RankListHiltActivity(), RankListener {


    companion object {
        const val DEFAULT_RANK = 0
    }
    /**
     * Read once in onCreate from FirebaseAuth. Its uid is handed to every adapter as
     * currentUserId, and the id is null when no one is signed in.
     */
    private var currentUser: FirebaseUser? = null
    private var showFirstUser = true
    private var showSecondUser = true
    private var showThirdUser = true
    /** Whether a tap on that toggle re-reads its list (the toggle listeners set them). */
    @JvmField
    var allTimeNeedsLoad = true
    @JvmField
    var weeklyNeedsLoad = true
    @JvmField
    var dailyNeedsLoad = true

    private lateinit var adapter: RankAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var firstUsername : TextView
    private lateinit var firstUserPoint: TextView
    private lateinit var firstUserLevel: TextView
    private lateinit var secondUserName: TextView
    private lateinit var secondUserPoints: TextView
    private lateinit var secondUserLevel: TextView
    private lateinit var thirdUserName: TextView
    private lateinit var thirdUserPoints: TextView
    private lateinit var thirdUserLevel: TextView
    lateinit var progressbar: MaterialProgressBar
    lateinit var btnAllTime : TextView
    lateinit var btnWeekly : TextView
    lateinit var btnDaily : TextView
    private lateinit var firstUserLayout : ConstraintLayout
    private lateinit var secondUserLayout : ConstraintLayout
    private lateinit var thirdUserLayout : ConstraintLayout
    private lateinit var firstUserIcon : CircleImageView
    private lateinit var secondUserIcon : CircleImageView
    private lateinit var thirdUserIcon : CircleImageView
    lateinit var leaderboardRepo: LeaderboardDataSource
    lateinit var appSharedPref: AppSharedPref
    private lateinit var viewModel: RankListViewModel
    private lateinit var viewModelFactory: RankListViewModelFactory
    /** The list shown, as RankAdapter names it; the toggles set it before showRankList. */
    @JvmField
    var rankType = "YourAllTimeRank"

    /** The points of the list shown: daily and weekly after their date prefix, all-time as is. */
    private fun points(score: Score): String = when (rankType) {
        "YourDailyRank" -> AdUtils.parseScoreOffset6(score.dailyScore)
        "YourWeeklyRank" -> AdUtils.parseScoreOffset4(score.weeklyScore)
        else -> score.allTimeScore
    }.toString()

    /**
     * Renders a list already sorted by rank: entries 0 to 2 go to the podium slots and the
     * remainder to the adapter. The passed list is changed in place when it has four or more
     * entries.
     */
    fun showRankList(userRanks: MutableList<Score>) {
        // A fresh adapter is built on each call so that it picks up the rankType that is current
        // right now.
        adapter = RankAdapter(this, rankType)
        adapter.currentUserId = currentUser?.uid
        recyclerView.adapter = adapter
        progressbar.visibility = View.GONE
        // Every slot is hidden first so that slots filled by an earlier, longer list do not stay
        // visible when the new list is shorter.
        secondUserLayout.visibility = View.INVISIBLE
        firstUserLayout.visibility = View.INVISIBLE
        thirdUserLayout.visibility = View.INVISIBLE
        recyclerView.visibility = View.INVISIBLE
        // Means at least one entry. A list of two entries fills the first and second slots, while
        // the third slot and the recycler stay invisible.
        if ((userRanks.size - 1) >= 0) {
            val firstUser = userRanks[0]
            firstUserLayout.visibility = View.VISIBLE
            firstUsername.text = firstUser.name
            firstUserPoint.text = points(firstUser)
            // The level always comes from the all-time score divided by 10000, even when the daily
            // or weekly list is shown.
            firstUserLevel.text = "Level ${firstUser.allTimeScore / 10000}"
            val firstImage = firstUser.image

            Glide.with(firstUserIcon)
                .load(firstImage)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .dontAnimate()
                .into(firstUserIcon)

        }
        if ((userRanks.size - 1) >= 1) {
            val secondUser = userRanks[1]
            secondUserLayout.visibility = View.VISIBLE
            secondUserName.text = secondUser.name
            secondUserPoints.text = points(secondUser)
            secondUserLevel.text = "Level ${secondUser.allTimeScore / 10000}"
            val secondImage = secondUser.image
            Glide.with(secondUserIcon)
                .load(secondImage)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .dontAnimate()
                .into(secondUserIcon)
        }
        if ((userRanks.size - 1) >= 2) {
            val thirdUser = userRanks[2]
            thirdUserLayout.visibility = View.VISIBLE
            thirdUserName.text = thirdUser.name
            thirdUserPoints.text = points(thirdUser)
            thirdUserLevel.text = "Level ${thirdUser.allTimeScore / 10000}"
            val thirdImage = thirdUser.image

            Glide.with(thirdUserIcon)
                .load(thirdImage)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .dontAnimate()
                .into(thirdUserIcon)
        }
        // Only lists of four or more entries reach the recycler. With exactly three, all of them
        // sit on the podium and the adapter gets nothing.
        if ((userRanks.size - 1) >= 3) {
            // the top three are shown above, the rest go to the list
            for (k in 0..2) {
                // Removing index 0 three times drops ranks one to three from the caller's list. A
                // list of five leaves the former fourth and fifth entries for the adapter.
                userRanks.removeAt(0)
            }
            recyclerView.visibility = View.VISIBLE
            adapter.updateScores(userRanks)
        }
    }
    /**
     * Parses the all-time ranks cached in AppSharedPref as a JSON array of Score and renders them,
     * without going through the view model or the repository.
     */
    fun loadAllTimeRanks() {
        rankType = "YourAllTimeRank"
        val ranks = appSharedPref.yourAllTimeRanks

        val gson = Gson()
        val scores: MutableList<Score> =
            gson.fromJson(ranks, Array<Score>::class.java).toMutableList()
        showRankList(scores)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rank_list)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Rank List"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The status bar colour is set only on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.rank_color)
        }
        // Must be created before loadAllTimeRanks below, which reads the cached ranks from it.
        appSharedPref = AppSharedPref(this)

        // makes sure the shared database instance exists
        AppDatabase.getInstance(this)

        // leaderboardRepo is lateinit and is not assigned in this class. It has to be set before
        // this line, or Kotlin throws UninitializedPropertyAccessException.
        viewModelFactory = RankListViewModelFactory(leaderboardRepo)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory

        ).get(RankListViewModel::class.java)


        // All views are bound before the first load, because showRankList writes to every one of
        // them.
        recyclerView = findViewById(R.id.rankList)
        secondUserIcon= findViewById(R.id.secondUserIcon)
        firstUserIcon= findViewById(R.id.firstUserIcon)
        thirdUserIcon= findViewById(R.id.thirdUserIcon)
        firstUsername = findViewById(R.id.firstUsername)
        firstUserPoint = findViewById(R.id.firstUserPoint)
        firstUserLevel = findViewById(R.id.firstUserLevel)
        secondUserName = findViewById(R.id.secondUserName)
        secondUserPoints = findViewById(R.id.secondUserPoints)
        secondUserLevel = findViewById(R.id.secondUserLevel)
        thirdUserName = findViewById(R.id.thirdUserName)
        thirdUserPoints = findViewById(R.id.thirdUserPoints)
        thirdUserLevel = findViewById(R.id.thirdUserLevel)
        btnAllTime = findViewById(R.id.btnAllTime)
        btnWeekly = findViewById(R.id.btnWeekly)
        btnDaily = findViewById(R.id.btnDaily)
        progressbar = findViewById(R.id.ProgressbarId)
        firstUserLayout = findViewById(R.id.firstUserLayout)
        secondUserLayout = findViewById(R.id.secondUserLayout)
        thirdUserLayout = findViewById(R.id.thirdUserLayout)


        // Placeholder adapter. The showRankList call reached through loadAllTimeRanks replaces it
        // with one built for the all-time list.
        adapter = RankAdapter(this, "YourWeeklyRank")

        currentUser =  FirebaseAuth.getInstance().currentUser
        adapter.currentUserId = currentUser?.uid

        recyclerView.setHasFixedSize(true)
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        recyclerView.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        recyclerView.adapter = adapter
        // Shown only briefly, since the synchronous load below hides it again inside showRankList.
        progressbar.visibility = View.VISIBLE



        // The first screen always shows the all-time list.
        loadAllTimeRanks()




        // The listeners are attached after the first render, so a tap cannot arrive before the
        // views and the initial list are in place.
        btnAllTime.setOnClickListener(RankListAllTimeClickListener(this))
        btnWeekly.setOnClickListener(RankListWeeklyClickListener(this))
        btnDaily.setOnClickListener(RankListDailyClickListener(this))

    }


    override fun onDestroy() {
        super.onDestroy()
        // onCleared is called directly on the view model when the activity is destroyed.
        viewModel?.onCleared()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow, enabled in onCreate, behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Empty on purpose: this screen reads cached ranks through the toggle listeners and does
     * nothing when a list is stored.
     */
    override fun onAllTimeRanksStored() {}

    override fun onDailyRanksStored() {}

    override fun onWeeklyRanksStored() {}


}
