/*
 * Shows the all-time leaderboard stored in AppSharedPref as a JSON array of Score: the first three
 * entries fill a podium of three fixed layouts, and the rest go to a RankAdapter. The fragment
 * gets a ListenerRegistry from its host in onAttach, adds itself in onViewCreated and removes
 * itself in onDetach. Each onUpdate re-reads the preference through showRanks, which either shows
 * the empty state or calls showPage. showPage parses the JSON again and shows the first
 * currentPage * 20 entries. The recycler does not scroll on its own; a listener on the enclosing
 * NestedScrollView and a task posted 900 ms after view creation are both handed the fragment
 * itself.
 */
package com.e.quizapp.ui.rank.allTimeRank

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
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
import app.ui.rank.alltime.hilt.AllTimeRankHiltFragment
import app.ui.rank.alltime.hilt.AllTimeRankResetTask
import app.ui.rank.alltime.hilt.AllTimeRankScrollListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson
import com.liilab.gk_quiz.R
import dagger.hilt.android.AndroidEntryPoint
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject
import kotlin.math.min
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

@AndroidEntryPoint
class AllTimeRankFragment : AllTimeRankHiltFragment(), Listener {

    /**
     * Read from FirebaseAuth in onViewCreated and passed to the adapter as currentUserId; it is
     * null when nobody is signed in.
     */
    var currentUser: FirebaseUser? = null
    lateinit var scrollView: NestedScrollView
    @JvmField
    var currentPage = 1
    @JvmField
    var lastCount = 0
    /**
     * Set by showPage to the size of the shown slice, podium entries included; for example, it is
     * 20 for page 1 of a 45-entry board.
     */
    @JvmField
    var visibleCount = 0
    /**
     * Holds the full parsed board; showRanks refills it in place, and showPage then replaces it
     * with a freshly parsed list.
     */
    var scores: MutableList<Score> = ArrayList()
    var listener: ListenerRegistry? = null
    lateinit var appSharedPref: AppSharedPref
    lateinit var database: AppDatabase
    /**
     * Hilt fills this when the fragment attaches, so it is ready when onCreateView builds the
     * view-model factory.
     */
    @Inject
    lateinit var leaderboardRepo: LeaderboardDataSource
    lateinit var localRepo: UserProfileRepository
    lateinit var factory: RankViewModelFactory
    lateinit var adapter: RankAdapter
    lateinit var recyclerView: RecyclerView

    // hero / podium
    lateinit var firstUserIcon: CircleImageView
    lateinit var firstUsername: TextView
    lateinit var firstUserPoint: TextView
    lateinit var firstUserLevel: TextView

    lateinit var secondUserIcon: CircleImageView
    lateinit var secondUserName: TextView
    lateinit var secondUserPoints: TextView
    lateinit var secondUserLevel: TextView

    lateinit var thirdUserIcon: CircleImageView
    lateinit var thirdUserName: TextView
    lateinit var thirdUserPoints: TextView
    lateinit var thirdUserLevel: TextView

    // states
    lateinit var progressBar: MaterialProgressBar
    lateinit var noParticipateText: TextView
    lateinit var firstUserLayout: ConstraintLayout
    lateinit var secondUserLayout: ConstraintLayout
    lateinit var thirdUserLayout: ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_all_time_rank, container, false)
        val context = requireContext()
        appSharedPref = AppSharedPref(context)
        database = AppDatabase.getInstance(context)
        localRepo = UserProfileRepository(database)
        factory = RankViewModelFactory(leaderboardRepo, localRepo)
        // Scoped to the activity, so fragments of the same activity that ask with this factory get
        // the same RankViewModel instance.
        val allTimeRankViewModel =
            ViewModelProvider(requireActivity(), factory)[RankViewModel::class.java]

        // find views
        recyclerView = view.findViewById(R.id.rankList)
        scrollView = view.findViewById(R.id.scrollView)

        firstUserIcon = view.findViewById(R.id.firstUserIcon)
        firstUsername = view.findViewById(R.id.firstUsername)
        firstUserPoint = view.findViewById(R.id.firstUserPoint)
        firstUserLevel = view.findViewById(R.id.firstUserLevel)

        secondUserIcon = view.findViewById(R.id.secondUserIcon)
        secondUserName = view.findViewById(R.id.secondUserName)
        secondUserPoints = view.findViewById(R.id.secondUserPoints)
        secondUserLevel = view.findViewById(R.id.secondUserLevel)

        thirdUserIcon = view.findViewById(R.id.thirdUserIcon)
        thirdUserName = view.findViewById(R.id.thirdUserName)
        thirdUserPoints = view.findViewById(R.id.thirdUserPoints)
        thirdUserLevel = view.findViewById(R.id.thirdUserLevel)

        progressBar = view.findViewById(R.id.ProgressbarId)
        noParticipateText = view.findViewById(R.id.noParticipate)
        firstUserLayout = view.findViewById(R.id.firstUserLayout)
        secondUserLayout = view.findViewById(R.id.secondUserLayout)
        thirdUserLayout = view.findViewById(R.id.thirdUserLayout)

        Log.d("hhh", "onCreateView:  all time  end")

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is expected to be a ContextWrapper whose base context implements
        // ListenerRegistry. Any other host throws ClassCastException as soon as the fragment attaches.
        listener = (requireContext() as ContextWrapper).baseContext as ListenerRegistry
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with addListener in onViewCreated, so the registry stops calling onUpdate once the
        // fragment leaves its host.
        listener?.removeListener(this)
    }

    /**
     * Called by the registry this fragment joined in onViewCreated; it rebuilds the board from the
     * stored preference, not from any argument.
     */
    override fun onUpdate() {
        showRanks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // listener was assigned in onAttach, which runs before this method.
        listener?.addListener(this)
        val context = requireContext()

        // recycler
        adapter = RankAdapter(context, "YourAllTimeRank")
        currentUser = FirebaseAuth.getInstance().currentUser
        adapter.currentUserId = currentUser?.uid

        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(
            this@AllTimeRankFragment.context,
            LinearLayoutManager.VERTICAL,
            false
        ) {
            // Turning off the recycler's own scrolling lets the NestedScrollView scroll the podium
            // and the list together, which is why the scroll listener goes on scrollView.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setAdapter(adapter)
        // The task receives this fragment and runs on the main thread about 900 ms after the view
        // is created.
        Handler(Looper.getMainLooper()).postDelayed(AllTimeRankResetTask(this), 900)

        scrollView.setOnScrollChangeListener(AllTimeRankScrollListener(this))
    }

    fun showRanks() {
        // orEmpty turns a missing preference into an empty string, so a missing value and an empty
        // value both count as no participation.
        val allTime = appSharedPref.getYourAllTimeRanks().orEmpty()
        if (allTime.isEmpty()) {
            progressBar.visibility = View.GONE
            noParticipateText.visibility = View.VISIBLE
        } else {
            // A stored "[]" parses to an empty array and takes the next branch.
            val tempList = Gson().fromJson(allTime, Array<Score>::class.java).toMutableList()

            if (tempList.isEmpty()) {
                progressBar.visibility = View.GONE
                noParticipateText.visibility = View.VISIBLE
                // The podium and list of an earlier board are emptied.
                showPage(currentPage)
            } else {
                noParticipateText.visibility = View.GONE
                scores.clear()
                scores.addAll(tempList)
                showPage(currentPage)
            }
        }
    }

    fun showPage(pageNumber: Int) {
        val gson = Gson()
        var list =
            gson.fromJson(appSharedPref.getYourAllTimeRanks(), Array<Score>::class.java).toMutableList()
        scores = list
        // Every page starts at the first entry, so paging grows the shown slice instead of moving
        // it. With 45 entries, page 1 ends at min(20, 45) = 20 and page 3 ends at min(60, 45) =
        // 45.
        val startAt = 0
        val endAt = min(pageNumber * 20, list.size)

        list = list.subList(startAt, endAt)

        visibleCount = list.size
        progressBar.visibility = View.GONE

        // All three podium slots are hidden first so a shorter board leaves no entries from an
        // earlier call; INVISIBLE keeps their space in the layout.
        secondUserLayout.visibility = View.INVISIBLE
        firstUserLayout.visibility = View.INVISIBLE
        thirdUserLayout.visibility = View.INVISIBLE

        // size - 1 >= k means the slice has at least k + 1 entries, so this slot needs one entry,
        // the second slot needs two and the third needs three.
        if (list.size - 1 >= 0) {
            val score = list.get(0)
            firstUserLayout.visibility = View.VISIBLE
            firstUsername.text = score.name
            firstUserPoint.text = score.allTimeScore.toString()
            firstUserLevel.text = "Level " + score.level
            // Glide shows the default avatar while loading and when the image fails to load, and
            // dontAnimate skips the transition.
            Glide.with(firstUserIcon)
                .load(score.image)
                .error(R.drawable.ic_avatar)
                .placeholder(R.drawable.ic_avatar)
                .dontAnimate()
                .into(firstUserIcon)
        }
        if (list.size - 1 >= 1) {
            val score = list.get(1)
            secondUserLayout.visibility = View.VISIBLE
            secondUserName.text = score.name
            secondUserPoints.text = score.allTimeScore.toString()
            secondUserLevel.text = "Level " + score.level
            Glide.with(secondUserIcon)
                .load(score.image)
                .error(R.drawable.ic_avatar)
                .placeholder(R.drawable.ic_avatar)
                .dontAnimate()
                .into(secondUserIcon)
        }
        if (list.size - 1 >= 2) {
            val score = list.get(2)
            thirdUserLayout.visibility = View.VISIBLE
            thirdUserName.text = score.name
            thirdUserPoints.text = score.allTimeScore.toString()
            thirdUserLevel.text = "Level " + score.level
            Glide.with(thirdUserIcon)
                .load(score.image)
                .error(R.drawable.ic_avatar)
                .placeholder(R.drawable.ic_avatar)
                .dontAnimate()
                .into(thirdUserIcon)
        }
        // With four or more entries, the first three are dropped from the slice so the adapter
        // only gets rank 4 onward. With three or fewer entries, the list below is emptied.
        if (list.size - 1 >= 3) {
            // the top three are shown on the podium, the rest go to the list
            for (i in 0..2) {
                (list as MutableList<Score>).removeAt(0)
            }
            // With page 1 and 45 entries the slice holds 20, so the adapter gets the 17 entries
            // ranked 4 to 20.
            adapter.updateScores(list)
            return
        }
        adapter.updateScores(emptyList())
    }

    companion object {
        const val NO_OFFSET: Int = 0
    }
}
