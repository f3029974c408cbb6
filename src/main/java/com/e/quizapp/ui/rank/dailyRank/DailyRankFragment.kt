/*
 * Shows the daily leaderboard stored in AppSharedPref as a JSON array of Score, with the first
 * three entries on a podium and the rest in a RecyclerView. onCreateView binds the views and
 * builds the RankViewModel. onViewCreated registers with the host's ListenerRegistry, wires the
 * adapter and schedules the first load, and each onUpdate reloads. loadDailyRanks picks between
 * the empty state and showRanks, which re-reads the preference and renders the first 20 × page
 * entries. Scrolling the NestedScrollView to its bottom raises page and calls showRanks again,
 * guarded by visibleCount and lastCount.
 */
package com.e.quizapp.ui.rank.dailyRank

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.utils.AdUtils
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import app.ui.main.Listener
import app.ui.main.ListenerRegistry
import app.domain.query.RankAdapter
import app.domain.query.RankViewModel
import app.domain.query.RankViewModelFactory
import app.ui.rank.daily.hilt.DailyRankHiltFragment
import com.bumptech.glide.Glide
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.Score
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import com.liilab.gk_quiz.R
import de.hdodenhof.circleimageview.CircleImageView
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import kotlin.math.min

class DailyRankFragment : DailyRankHiltFragment(), Listener {

    companion object {
        /**
         * Index of first place; the podium slots read items at this index plus 0, 1 and 2.
         */
        const val INITIAL_VALUE = 0
    }


    /**
     * Holds the ranking JSON; set in onCreateView and read by both loadDailyRanks and showRanks.
     */
    lateinit var appSharedPref: AppSharedPref

    /**
     * Set in onAttach; onViewCreated and onDestroyView use it through safe calls to add and remove
     * this fragment as a Listener.
     */
    var listener: ListenerRegistry? = null

    lateinit var database: AppDatabase
    /**
     * Not assigned in this class; it must be set before onCreateView passes it to
     * RankViewModelFactory, or that access throws UninitializedPropertyAccessException.
     */
    lateinit var leaderboardRepo: LeaderboardDataSource
    lateinit var localRepo: UserProfileRepository
    lateinit var factory: RankViewModelFactory

    lateinit var adapter: RankAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var firstUserLevel: TextView
    lateinit var firstUsername: TextView
    lateinit var firstUserPoint: TextView
    lateinit var firstUserIcon: CircleImageView
    lateinit var secondUserLevel: TextView
    lateinit var secondUserName: TextView
    lateinit var secondUserPoints: TextView
    lateinit var secondUserIcon: CircleImageView
    lateinit var thirdUserLevel: TextView
    lateinit var thirdUserName: TextView
    lateinit var thirdUserPoints: TextView
    lateinit var thirdUserIcon: CircleImageView
    lateinit var progressbar: MaterialProgressBar
    lateinit var noParticipate: TextView

    lateinit var firstUserLayout: ConstraintLayout
    lateinit var secondUserLayout: ConstraintLayout
    lateinit var thirdUserLayout: ConstraintLayout
    var firebaseUser: FirebaseUser? = null

    lateinit var scrollview: NestedScrollView
    /**
     * Number of 20-entry pages shown so far, starting at 1; the scroll listener raises it by one
     * per request.
     */
    @JvmField
    var page = 1

    var lastVisibleItem = 0
    /**
     * Entries taken for the last render, podium included, that is min(20 × page, total).
     */
    @JvmField
    var visibleCount = 0
    /** visibleCount when the last page was asked for; a page is asked for only when it grew. */
    @JvmField
    var lastCount = 0

    /**
     * Replaced on every showRanks call with a fresh parse of the preference.
     */
    var scores: MutableList<Score> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity's base context must implement ListenerRegistry. Any other context fails this
        // cast when the fragment attaches.
        listener = (requireContext() as ContextWrapper).baseContext as ListenerRegistry
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_daily_rank, container, false)
        this.appSharedPref = AppSharedPref(requireContext())
        database = AppDatabase.getInstance(requireContext())
        localRepo = UserProfileRepository(database)
        factory = RankViewModelFactory(leaderboardRepo, localRepo)
        val rankViewModel = ViewModelProvider(this, factory).get(RankViewModel::class.java)

        recyclerView = root.findViewById(R.id.rankList)
        secondUserIcon = root.findViewById(R.id.secondUserIcon)
        thirdUserIcon = root.findViewById(R.id.thirdUserIcon)
        firstUserIcon = root.findViewById(R.id.firstUserIcon)
        firstUsername = root.findViewById(R.id.firstUsername)
        firstUserPoint = root.findViewById(R.id.firstUserPoint)
        firstUserLevel = root.findViewById(R.id.firstUserLevel)
        secondUserName = root.findViewById(R.id.secondUserName)
        secondUserPoints = root.findViewById(R.id.secondUserPoints)
        secondUserLevel = root.findViewById(R.id.secondUserLevel)
        thirdUserName = root.findViewById(R.id.thirdUserName)
        thirdUserPoints = root.findViewById(R.id.thirdUserPoints)
        thirdUserLevel = root.findViewById(R.id.thirdUserLevel)
        progressbar = root.findViewById(R.id.ProgressbarId)
        noParticipate = root.findViewById(R.id.noParticipate)

        scrollview = root.findViewById(R.id.scrollView)

        firstUserLayout = root.findViewById(R.id.firstUserLayout)
        secondUserLayout = root.findViewById(R.id.secondUserLayout)
        thirdUserLayout = root.findViewById(R.id.thirdUserLayout)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This unregisters from the ListenerRegistry that onViewCreated registered with, so onUpdate is not
        // called once this hook has run.
        listener?.removeListener(this)
    }

    /**
     * Called by the ListenerRegistry while this fragment is registered; rebuilds the board from
     * the stored JSON.
     */
    override fun onUpdate() {
        loadDailyRanks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listener?.addListener(this)
        adapter = RankAdapter(requireContext(), "YourDailyRank")
        firebaseUser = FirebaseAuth.getInstance().currentUser
        // currentUserId is null when no one is signed in.
        adapter.currentUserId = firebaseUser?.uid
        // The list sits inside a NestedScrollView, so it must not scroll on its own
        val lm = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = lm
        recyclerView.setAdapter(adapter)
        // The first load runs 900 ms later on the main thread; later loads come through onUpdate.
        Handler(Looper.getMainLooper()).postDelayed({
            loadDailyRanks()
        }, 900)
        scrollview.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                // The next page comes only once the scroll view reaches its bottom edge.
                if (scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight && lastCount < visibleCount && visibleCount % 20 == 0) {
                    // With 45 scores, page 1 gives visibleCount 20, so the first bottom hit loads
                    // page 2 (40) and the next loads page 3 (45); 45 % 20 is 5, so requests stop.
                    // With exactly 40, page 3 still yields 40, lastCount becomes 40, and lastCount
                    // < visibleCount then stops further calls.
                    lastCount = visibleCount
                    page++
                    showRanks(page)
                }
            }
        )
    }

    fun loadDailyRanks() {
        // orEmpty turns a missing preference into an empty string, so null and empty both go to
        // the no-participation state without parsing.
        val daily = appSharedPref.getYourDailyRanks().orEmpty()
        if (daily.isEmpty()) {
            progressbar.setVisibility(View.GONE)
            noParticipate.setVisibility(View.VISIBLE)
            return
        }
        val scoreRankList =
            Gson().fromJson(
                daily,
                Array<Score>::class.java
            ).toMutableList()
        if (scoreRankList.isEmpty()) {
            progressbar.setVisibility(View.GONE)
            noParticipate.setVisibility(View.VISIBLE)
            // The podium and list of an earlier board are hidden.
            showRanks(page)
        } else {
            noParticipate.setVisibility(View.GONE)
            // page is not reset here, so a reload keeps as many pages as were already shown.
            scores.clear()
            scores.addAll(scoreRankList)
            showRanks(page)
        }
    }

     fun showRanks(page: Int) {
        // The preference is parsed again rather than reusing scores, so the scroll listener and
        // reloads both render what is stored at that moment.
        val scoreRankList =
            Gson().fromJson(
                appSharedPref.getYourDailyRanks(),
                Array<Score>::class.java
            ).toMutableList()
        scores = scoreRankList
        // 20 entries per page
        val items: MutableList<Score> = scores.subList(
            0,
            min(
                20 * page,
                scores.size
            )
        )
        visibleCount = items.size
        progressbar.setVisibility(View.GONE)
        // Every slot is hidden first, so a slot without an entry stays invisible but keeps its
        // layout space.
        secondUserLayout.setVisibility(View.INVISIBLE)
        firstUserLayout.setVisibility(View.INVISIBLE)
        thirdUserLayout.setVisibility(View.INVISIBLE)
        recyclerView.setVisibility(View.INVISIBLE)
        // size - 1 >= k holds when the list has more than k entries, so each podium slot is filled
        // only if its index exists.
        if ((items.size - 1) >= INITIAL_VALUE) {
            val score = items[INITIAL_VALUE]
            firstUserLayout.setVisibility(View.VISIBLE)
            firstUsername.setText(score.name)
            firstUserPoint.setText(
                AdUtils.parseScoreOffset6(score.dailyScore).toString()
            )
            firstUserLevel.setText("Level ${score.level}")
            Glide.with(firstUserIcon)
                .load(score.image)
                .error(R.drawable.ic_avatar)
                .placeholder(R.drawable.ic_avatar)
                .dontAnimate().into(firstUserIcon)
        }
        if ((items.size - 1) >= (INITIAL_VALUE + 1)) {
            val score = items[INITIAL_VALUE + 1]
            secondUserLayout.setVisibility(View.VISIBLE)
            secondUserName.setText(score.name)
            secondUserPoints.setText(
                AdUtils.parseScoreOffset6(score.dailyScore).toString()
            )
            secondUserLevel.setText("Level " + score.level)
            Glide.with(secondUserIcon)
                .load(score.image)
                .error(R.drawable.ic_avatar)
                .placeholder(R.drawable.ic_avatar)
                .dontAnimate().into(secondUserIcon)
        }
        if ((items.size - 1) >= (INITIAL_VALUE + 2)) {
            val score = items[INITIAL_VALUE + 2]
            thirdUserLayout.setVisibility(View.VISIBLE)
            thirdUserName.setText(score.name)
            thirdUserPoints.setText(
                AdUtils.parseScoreOffset6(score.dailyScore).toString()
            )
            thirdUserLevel.setText("Level " + score.level)
            Glide.with(thirdUserIcon)
                .load(score.image)
                .error(R.drawable.ic_avatar)
                .placeholder(R.drawable.ic_avatar)
                .dontAnimate().into(thirdUserIcon)
        }
        // The list appears only with four or more entries; with three or fewer only the podium
        // shows.
        if ((items.size - 1) >= (INITIAL_VALUE + 3)) {
            // the top three are shown above the list
            for (i in 0..INITIAL_VALUE + 2) {
                // Each removeAt(0) on the view also removes from scores, so after three passes
                // items holds ranks 4 to visibleCount.
                items.removeAt(0)
            }
            recyclerView.setVisibility(View.VISIBLE)
            // The adapter receives only the entries below the podium, already capped by the
            // current page.
            adapter.updateScores(items)
        }
    }
}

