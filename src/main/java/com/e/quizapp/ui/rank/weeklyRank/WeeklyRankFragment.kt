/*
 * Renders a weekly leaderboard from a JSON array of Score cached in shared preferences. The top
 * three entries fill a podium of three fixed layouts, and the rest of the current page go to a
 * RecyclerView inside a NestedScrollView. showWeeklyRanks is the entry point. It runs 900 ms after
 * onViewCreated and again whenever the host's ListenerRegistry calls onUpdate, and it hands off to
 * showPage, which re-parses the JSON and shows the first page*20 entries. Scrolling to the bottom
 * raises currentPage, while lastCount and displayedCount stop a page from being requested again
 * until the shown count has grown.
 */
package com.e.quizapp.ui.rank.weeklyRank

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
import com.bumptech.glide.Glide
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.Score
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import app.ui.main.Listener
import app.ui.main.ListenerRegistry
import app.domain.query.RankAdapter
import app.domain.query.RankViewModel
import app.domain.query.RankViewModelFactory
import app.ui.rank.weekly.hilt.WeeklyRankHiltFragment
import app.ads.utils.AdUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import com.liilab.gk_quiz.R
import de.hdodenhof.circleimageview.CircleImageView
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import javax.inject.Inject

/**
 * Implements Listener so the host's registry can trigger a redraw through onUpdate between the
 * addListener in onViewCreated and the removeListener in onDestroyView.
 */
class WeeklyRankFragment : WeeklyRankHiltFragment(), Listener {

    // ======= Core/UI =======
    private lateinit var sharedPrefs: AppSharedPref
    private lateinit var database: AppDatabase

    /**
     * Must be set before onCreateView, which passes it to RankViewModelFactory; reading it earlier
     * throws because it is lateinit.
     */
    @Inject
    lateinit var leaderboardRepo: LeaderboardDataSource
    private lateinit var rankDataSource: UserProfileRepository
    private lateinit var viewModelFactory: RankViewModelFactory
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: RankAdapter

    private lateinit var firstUsername: TextView
    private lateinit var firstUserPoints: TextView
    private lateinit var firstUserLevel: TextView
    private lateinit var scrollView: NestedScrollView

    private lateinit var secondUserName: TextView
    private lateinit var secondUserPoints: TextView
    private lateinit var secondUserLevel: TextView

    private lateinit var thirdUserName: TextView
    private lateinit var thirdUserPoints: TextView
    private lateinit var thirdUserLevel: TextView

    private lateinit var firstUserIcon: CircleImageView
    private lateinit var secondUserIcon: CircleImageView
    private lateinit var thirdUserIcon: CircleImageView

    private lateinit var progressBar: MaterialProgressBar
    private lateinit var noParticipateView: TextView
    private lateinit var firstUserLayout: ConstraintLayout
    private lateinit var secondUserLayout: ConstraintLayout
    private lateinit var thirdUserLayout: ConstraintLayout

    // ======= State =======
    private var listener: ListenerRegistry? = null // callbacks are null-safe
    private var firebaseUser: FirebaseUser? = null
    /**
     * Holds the last parsed board; showPage swaps this reference for its own fresh parse on every
     * call, so pages are never cut from this list.
     */
    private var weeklyScores = mutableListOf<Score>()

    /**
     * Count shown when the last page was requested; the scroll listener pages again only while
     * this is below displayedCount.
     */
    @JvmField
    var lastCount = 0
    /**
     * Entries shown by the latest showPage, podium included, that is min(currentPage * 20, total).
     */
    @JvmField
    var displayedCount = 0
    /**
     * One-based and never reset, so every redraw keeps the page depth the user has already
     * reached.
     */
    @JvmField
    var currentPage = 1

    // ======= Lifecycle =======
    override fun onAttach(context: Context) {
        // The cast below throws ClassCastException unless the context's base is a
        // ListenerRegistry; the registry has to be in place before onViewCreated adds this
        // fragment to it.
        super.onAttach(context)
        // The fragment's context wraps the hosting ListenerRegistry
        listener = (requireContext() as ContextWrapper).baseContext as ListenerRegistry
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_weekly_rank, container, false)

        sharedPrefs = AppSharedPref(requireContext())
        database = AppDatabase.getInstance(requireContext())
        rankDataSource = UserProfileRepository(database)
        viewModelFactory = RankViewModelFactory(leaderboardRepo, rankDataSource)
        val viewModel = ViewModelProvider(this, viewModelFactory).get(RankViewModel::class.java)

        recyclerView = v.findViewById(R.id.rankList)

        // Bind views
        firstUserIcon = v.findViewById(R.id.firstUserIcon)
        secondUserIcon = v.findViewById(R.id.secondUserIcon)
        thirdUserIcon = v.findViewById(R.id.thirdUserIcon)

        firstUsername = v.findViewById(R.id.firstUsername)
        firstUserPoints = v.findViewById(R.id.firstUserPoint)
        firstUserLevel = v.findViewById(R.id.firstUserLevel)

        secondUserName = v.findViewById(R.id.secondUserName)
        secondUserPoints = v.findViewById(R.id.secondUserPoints)
        secondUserLevel = v.findViewById(R.id.secondUserLevel)

        thirdUserName = v.findViewById(R.id.thirdUserName)
        thirdUserPoints = v.findViewById(R.id.thirdUserPoints)
        thirdUserLevel = v.findViewById(R.id.thirdUserLevel)

        progressBar = v.findViewById(R.id.ProgressbarId)
        noParticipateView = v.findViewById(R.id.noParticipate)
        scrollView = v.findViewById(R.id.wNestedScrollView)

        firstUserLayout = v.findViewById(R.id.firstUserLayout)
        secondUserLayout = v.findViewById(R.id.secondUserLayout)
        thirdUserLayout = v.findViewById(R.id.thirdUserLayout)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the registry from calling onUpdate once the views bound in onCreateView are gone.
        listener?.removeListener(this)
    }

    override fun onUpdate() {
        // Re-reads the cached JSON, so an update shows whatever was last stored in
        // yourWeeklyRanks, at the current page depth.
        showWeeklyRanks()
    }

    // ======= View/Lifecycle setup =======
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listener?.addListener(this)

        adapter = RankAdapter(requireContext(), "YourWeeklyRank")
        firebaseUser = FirebaseAuth.getInstance().currentUser
        // Null when no user is signed in, in which case the adapter gets a null id.
        adapter.currentUserId = firebaseUser?.uid

        val layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            // The list never scrolls by itself, so all scrolling happens in the NestedScrollView
            // whose listener drives paging.
            override fun canScrollVertically() = false
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Load the ranks after a short delay
        Handler(Looper.getMainLooper()).postDelayed({ showWeeklyRanks() }, 900)

        // Pagination: show the next page when scrolled to the bottom
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight && lastCount < displayedCount) {
                // With 25 scores, page 1 shows 20. At the bottom, 0 < 20, so lastCount becomes 20
                // and page 2 shows 25. Next, 20 < 25 gives page 3, still 25 because min(60, 25) is
                // 25. After that, 25 < 25 fails and paging stops.
                lastCount = displayedCount
                currentPage++
                showPage(currentPage)
            }
        })
    }

    // ======= Rendering =======
    fun showPage(page: Int) {
        // Parses again on each call rather than slicing weeklyScores, so every page starts from
        // the full stored board.
        val parsedScores: MutableList<Score> = Gson().fromJson(
            sharedPrefs.yourWeeklyRanks,
            Array<Score>::class.java
        ).toMutableList()

        weeklyScores = parsedScores
        // 20 entries per page
        val topElements = parsedScores.subList(0, minOf(page * 20, parsedScores.size))
        // For page 2 of 45 entries, min(40, 45) = 40, so subList(0, 40) is taken and
        // displayedCount becomes 40.
        displayedCount = topElements.size

        // Everything is hidden first so that podium slots and list rows left from a longer board
        // disappear when the new one is shorter.
        progressBar.visibility = View.GONE
        secondUserLayout.visibility = View.INVISIBLE
        firstUserLayout.visibility = View.INVISIBLE
        thirdUserLayout.visibility = View.INVISIBLE
        recyclerView.visibility = View.INVISIBLE

        // index counts down through the podium slots. Size 1 shows only the first slot, size 2
        // adds the second, size 3 adds the third, and the list appears only from size 4, where one
        // row is left for the adapter.
        var index = topElements.size - 1
        if (index >= 0) {
            val first = topElements[0]
            firstUserLayout.visibility = View.VISIBLE
            firstUsername.text = first.name
            firstUserPoints.text = AdUtils.parseScoreOffset4(first.weeklyScore).toString()
            firstUserLevel.text = "Level " + first.level
            Glide.with(firstUserIcon).load(first.image).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).dontAnimate().into(firstUserIcon)
        }
        index--

        if (index >= 0) {
            val second = topElements[1]
            secondUserLayout.visibility = View.VISIBLE
            secondUserName.text = second.name
            secondUserPoints.text = AdUtils.parseScoreOffset4(second.weeklyScore).toString()
            secondUserLevel.text = "Level " + second.level
            Glide.with(secondUserIcon).load(second.image).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).dontAnimate().into(secondUserIcon)
        }
        index--

        if (index >= 0) {
            val third = topElements[2]
            thirdUserLayout.visibility = View.VISIBLE
            thirdUserName.text = third.name
            thirdUserPoints.text = AdUtils.parseScoreOffset4(third.weeklyScore).toString()
            thirdUserLevel.text = "Level " + third.level
            Glide.with(thirdUserIcon).load(third.image).placeholder(R.drawable.ic_avatar).error(R.drawable.ic_avatar).dontAnimate().into(thirdUserIcon)
        }

        index--
        if (index >= 0) {
            // topElements is a subList view of parsedScores, so removing the first three entries here
            // also removes them from parsedScores, which is weeklyScores; the next showPage re-parses
            // the JSON, so the loss never carries over between pages.
            repeat(3) { topElements.removeAt(0) }
            recyclerView.visibility = View.VISIBLE
            // Gets the subList view, which now starts at the fourth entry of the page.
            adapter.updateScores(topElements)
        }
    }

    fun showWeeklyRanks() {
        // A missing preference is treated like an empty string.
        val json = sharedPrefs.yourWeeklyRanks.orEmpty()
        // Returns without calling showPage, so the podium and list keep their current visibility;
        // only the progress bar and the empty message change.
        if (json.isEmpty()) {
            progressBar.visibility = View.GONE
            noParticipateView.visibility = View.VISIBLE
            return
        }
        val allScores: MutableList<Score> = Gson().fromJson(
            json,
            Array<Score>::class.java
        ).toMutableList()

        if (allScores.isEmpty()) {
            progressBar.visibility = View.GONE
            noParticipateView.visibility = View.VISIBLE
            // The podium and list of an earlier board are hidden.
            showPage(currentPage)
        } else {
            noParticipateView.visibility = View.GONE
            // Refilled in place, although showPage then assigns its own parse to weeklyScores.
            weeklyScores.clear()
            weeklyScores.addAll(allScores)
            // currentPage is kept, so a refresh redraws as many pages as were already opened.
            showPage(currentPage)
        }
    }


    companion object {
        const val START_INDEX = 0
    }
}

