/*
 * Shows a user profile's name, points, level, progress toward the next level, avatar and daily and
 * all-time rank, along with a banner ad and buttons for solo play, head-to-head and challenge
 * results. onCreateView builds the shared preferences, database, profile repository and view
 * model, and looks up the views. onViewCreated creates the AdView, starts observing the view
 * model's profile event and asks it to load the profile from local storage; bindProfile draws each
 * profile that is delivered. The fragment registers with the host's ListenerRegistry in
 * onViewCreated and unregisters in onDestroyView, and onUpdate reloads the profile whenever it is
 * notified. The AdView is paused, resumed and destroyed along with the fragment lifecycle.
 */
package com.e.quizapp.ui.home

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.UserProfile
import com.google.android.gms.ads.AdView
import com.liilab.gk_quiz.R
import de.hdodenhof.circleimageview.CircleImageView
import app.ads.utils.AdUtils
import app.data.EventObserver
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import app.home.listeners.AdLayoutListener
import app.home.listeners.BaseHiltFragment
import app.home.listeners.ChallengesClickListener
import app.home.listeners.ChallengesResultClickListener
import app.home.listeners.HomeAdListener
import app.home.listeners.HomeViewModel
import app.home.listeners.HomeViewModelFactory
import app.home.listeners.PlayQuizClickListener
import app.home.listeners.PointsInfoClickListener
import app.ui.main.Callback
import app.ui.main.Listener
import app.ui.main.ListenerRegistry

class HomeFragment : BaseHiltFragment() ,Listener, Callback {

    lateinit var viewModelFactory: HomeViewModelFactory
    lateinit var viewModel: HomeViewModel
    lateinit var adViewLayout: FrameLayout
    lateinit var adView: AdView
    @JvmField var isAdLoaded = false
    /**
     * This is the host's registry, set in onAttach. While it is null, the safe calls below skip
     * adding and removing this fragment.
     */
    var listener: ListenerRegistry? = null

    lateinit var labelName: TextView
    lateinit var labelPoints: TextView
    lateinit var labelTodayRank: TextView
    lateinit var labelAllTimeRank: TextView
    lateinit var rankUserIcon: CircleImageView
    lateinit var labelNextLevelProgress: TextView
    lateinit var labelLevel: TextView
    lateinit var nextLevelProgressBar: ProgressBar
    lateinit var appSharedPref: AppSharedPref
    lateinit var database : AppDatabase
    lateinit var userRepo: UserProfileRepository
    lateinit var leaderboardRepo: LeaderboardDataSource

    companion object {
        const val initialRankValue = 0

        /**
         * Writes the profile into the views found in onCreateView, so it may only run after those
         * lateinit fields are set. It is static so that observer code can pass the fragment in.
         */
        @JvmStatic
        fun bindProfile(fragment: HomeFragment, profile: UserProfile) {
            Log.d("HomeFragment", "bindView: userProfile = $profile")

            fragment.labelName.text = profile.name
            fragment.labelPoints.text = profile.points.toString()
            fragment.labelLevel.text = profile.level.toString()
            fragment.labelNextLevelProgress.text =
                fragment.getString(R.string.points).toString() +"  "+ profile.points.toString() + " / " + profile.next_level_score

            // The division is done in floating point. For example, 250 points with a
            // next_level_score of 500 gives 0.5 * 100 = 50, where integer division would give 0.
            val levelProgress = ((profile.points.toFloat() / profile.next_level_score) * 100).toInt()
            fragment.nextLevelProgressBar.progress = levelProgress

            val imageView = fragment.rankUserIcon
            // Glide shows the default avatar while profile.image loads and also if loading it
            // fails.
            Glide.with(imageView.context)
                .load(profile.image)
                .error(R.drawable.ic_avatar)
                .placeholder(R.drawable.ic_avatar)
                .centerCrop()
                .into(imageView)

            // The ranks come from shared preferences, not from the profile. A value of zero or
            // less is shown as a dash.
            val todayRank = fragment.appSharedPref.getDailyRankPosition()
            val allTimeRank = fragment.appSharedPref.getAllTimeRankPosition()

            if(todayRank > 0) {
                fragment.labelTodayRank.text = todayRank.toString()
            }else{
                fragment.labelTodayRank.text = "-"
            }

            if(allTimeRank > 0) {
                fragment.labelAllTimeRank.text = allTimeRank.toString()
            }
            else{
                fragment.labelAllTimeRank.text = "-"
            }

        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is a second load after the one in onViewCreated, which runs earlier. Its result
        // arrives through the observer registered there.
        viewModel.getUserInfoFromLocal()
        val playBtn  = requireView().findViewById<ImageView>(R.id.playBtn)
        // Click handling for each button is delegated to a listener object that holds this
        // fragment.
        playBtn.setOnClickListener(ChallengesResultClickListener(this))
        val playSolobtn  = requireView().findViewById<CardView>(R.id.playSolobtn)
        playSolobtn.setOnClickListener(PlayQuizClickListener(this))
        val playheadToHeadbtn  = requireView().findViewById<CardView>(R.id.headToHeadbtn)
        playheadToHeadbtn.setOnClickListener(ChallengesClickListener(this))

        val shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        // This is the same playBtn view looked up above, found again so the shake animation can be
        // started on it.
        val interact = requireView().findViewById<ImageView>(R.id.playBtn)
        interact.startAnimation(shakeAnimation)

        Log.d("TAG", "getAllTimeRanks: home ${appSharedPref.getAllTimeRankPosition()}")


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity is reached through the base context of the wrapper.
        val requireContext = (requireContext() as ContextWrapper).baseContext
        // The cast throws if the base context does not implement ListenerRegistry, so the host
        // must provide one.
        listener = requireContext as ListenerRegistry
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.home_fragment, container, false)

        // These objects are created again each time the view is made.
        appSharedPref = AppSharedPref(requireContext())

        database = AppDatabase.getInstance(requireContext())
        userRepo = UserProfileRepository(database)

        // leaderboardRepo must already be initialized here, because reading an unset lateinit
        // property throws.
        viewModelFactory = HomeViewModelFactory(userRepo, leaderboardRepo)

        // A ViewModelProvider scoped to this fragment returns the same HomeViewModel across
        // configuration changes, so the factory only builds it the first time.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(HomeViewModel::class.java)

        labelName = rootView.findViewById(R.id.label_name)

        labelPoints = rootView.findViewById(R.id.labelPoints)

        labelTodayRank = rootView.findViewById(R.id.labelTodayRank)
        labelAllTimeRank = rootView.findViewById(R.id.labelAllTimeRank)
        labelLevel = rootView.findViewById(R.id.labelLevel)

        labelNextLevelProgress = rootView.findViewById(R.id.labelNextLevelProgress)
        nextLevelProgressBar = rootView.findViewById(R.id.nextLevelProgressBar)

        rankUserIcon = rootView.findViewById(R.id.labelChallengeItemUserIcon)

        adViewLayout = rootView.findViewById(R.id.banner_adView)

        return rootView
    }

    override fun onPause() {
        // The ad is paused before the superclass call, resumed after it and destroyed before it.
        // Each of these calls assumes onViewCreated has already created adView.
        adView.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addListener call in onViewCreated, so the registry no longer notifies a
        // fragment that has no view.
        listener?.removeListener(this)
    }

    /**
     * Called through the Listener interface. Reloading the profile lets the observer redraw the
     * labels with fresh points and ranks.
     */
    override fun onUpdate() {
        Log.d("TAG", "getAllTimeRanks: update ${appSharedPref.getAllTimeRankPosition()}")
        viewModel.getUserInfoFromLocal()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The ads SDK is initialized on every view creation, with HomeAdListener.INSTANCE passed
        // to it.
        AdUtils.initializeMobileAds(requireContext(), HomeAdListener.INSTANCE)

        // adViewLayout is assigned in onCreateView, which always runs before this method, so it
        // can be used here. A view made again for the same fragment gets a new AdView, loaded
        // once more; the old one is destroyed.
        if (::adView.isInitialized) adView.destroy()
        adView = AdView(requireContext())
        adViewLayout.addView(adView)
        isAdLoaded = false
        // A layout listener that holds this fragment is attached to the ad container's view tree.
        adViewLayout.viewTreeObserver.addOnGlobalLayoutListener(AdLayoutListener(this))


        // The observer is tied to viewLifecycleOwner, so it is dropped when this view is destroyed
        // and each new view registers its own.
        viewModel.userProfileStateLive.observe(viewLifecycleOwner, EventObserver{ userProfile ->
            bindProfile(this, userProfile)
        })
        viewModel.getUserInfoFromLocal()
        // The avatar is reset to the default until a loaded profile's image is bound.
        rankUserIcon.setImageResource(R.drawable.ic_avatar)

        // From this point the host may call onUpdate until onDestroyView removes this fragment.
        listener?.addListener(this)

        val informationIconHomeFragment = requireView().findViewById<ImageView>(R.id.imformationIcon)
        informationIconHomeFragment.setOnClickListener(PointsInfoClickListener(this))

    }

    override fun run() {
        // This is the Callback entry point. It registers an observer on the profile LiveData for
        // the current view, in addition to the one added in onViewCreated.
        viewModel.userProfileStateLive.observe(viewLifecycleOwner, EventObserver{ userProfile ->
            bindProfile(this,userProfile)
        })
    }
}
