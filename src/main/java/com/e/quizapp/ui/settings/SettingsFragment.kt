/*
 * Shows and edits the quiz settings: sound, animation and notification switches, a choice of 60,
 * 90 or 120 for the quiz time, a banner ad and a log-out action. onCreateView inflates the layout
 * and binds the views. onViewCreated then loads the stored values into those views, attaches
 * listeners that write each change straight back to AppSharedPref, and builds the banner. Stored
 * values are applied before any listener is attached, so filling the views writes nothing and
 * subscribes to nothing. The AdView made in onViewCreated is then paused, resumed and destroyed by
 * the lifecycle overrides.
 */
package com.e.quizapp.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.e.quizapp.ui.login.LoginActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.liilab.gk_quiz.BuildConfig
import com.liilab.gk_quiz.R
import app.ads.utils.AdUtils
import app.data.prefs.AppSharedPref

class SettingsFragment : Fragment() {

    /**
     * These lateinit views are bound in onCreateView, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var switchSoundFx: SwitchCompat
    private lateinit var switchAnimation: SwitchCompat
    private lateinit var switchNotification: SwitchCompat
    private lateinit var labelTime60: TextView
    private lateinit var labelTime90: TextView
    private lateinit var labelTime120: TextView
    private lateinit var logOut: TextView
    /**
     * Created in code in onViewCreated rather than inflated, so it is still unset between
     * onCreateView and onViewCreated.
     */
    private lateinit var adView: AdView
    private lateinit var adViewLayout: FrameLayout
    /**
     * Reset to false for each new AdView and set to true by the layout listener once the first
     * load has been requested.
     */
    @JvmField var adLoaded: Boolean = false
    /**
     * Built in onViewCreated from requireContext() and used by every listener in this fragment.
     */
    lateinit var appSharedPref: AppSharedPref

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_settings, container, false)
        switchSoundFx = root.findViewById(R.id.switchSoundFx)
        switchAnimation = root.findViewById(R.id.switchAnimation)
        switchNotification = root.findViewById(R.id.switchNotification)
        adViewLayout = root.findViewById(R.id.banner_adView)
        labelTime60 = root.findViewById(R.id.time_60)
        labelTime90 = root.findViewById(R.id.time_90)
        labelTime120 = root.findViewById(R.id.time_120)
        logOut = root.findViewById(R.id.logOut)
        return root
    }

    /**
     * getAdView needs onViewCreated to have run; the other getters need only onCreateView.
     */
    fun getSwitchSoundFx() = switchSoundFx
    fun getSwitchAnimation() = switchAnimation
    fun getSwitchNotification() = switchNotification
    fun getLabelTime60() = labelTime60
    fun getLabelTime90() = labelTime90
    fun getLabelTime120() = labelTime120
    fun getAdView() = adView
    fun getAdViewLayout() = adViewLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FirebaseAuth.getInstance()
        appSharedPref = AppSharedPref(requireContext())

        // The switches are set here, before their change listeners are attached below, so
        // restoring them does not write back to the preferences or change the topic subscription.
        switchSoundFx.isChecked = appSharedPref.isSoundChecked
        switchAnimation.isChecked = appSharedPref.isAnimationChecked

        // Uses the same key that the notification listener writes; when no value is stored, the
        // switch starts on.
        switchNotification.isChecked = appSharedPref.preferences.getBoolean("isNotifyChecked", true)

        AdUtils.initializeMobileAds(requireContext()) {}

        // A view made again for the same fragment gets a new AdView; the old one is destroyed.
        if (::adView.isInitialized) adView.destroy()
        adView = AdView(requireContext())
        adViewLayout.addView(adView)
        adLoaded = false
        // The layout listener runs on every layout pass. adLoaded makes the unit id, size and
        // request happen once per AdView, because an AdView accepts its unit id and size only
        // before the first load.
        adViewLayout.viewTreeObserver.addOnGlobalLayoutListener {
            if (!adLoaded) {
                val adRequest = AdRequest.Builder().build()
                adView.adUnitId = BuildConfig.BANNER_ADS_ID
                adView.setAdSize(AdSize.BANNER)
                adView.loadAd(adRequest)
                adLoaded = true
            }
        }

        // Only 60, 90 and 120 get the pressed background; any other stored value leaves all three
        // labels with their layout backgrounds. Nothing is reset here, because each click handler
        // below repaints all three labels.
        when (appSharedPref.quizTimeSelect) {
            60 -> labelTime60.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg_pressed)
            90 -> labelTime90.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg_pressed)
            120 -> labelTime120.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg_pressed)
        }

        switchSoundFx.setOnCheckedChangeListener { _, isChecked ->
            appSharedPref.isSoundChecked = isChecked
        }
        switchAnimation.setOnCheckedChangeListener { _, isChecked ->
            appSharedPref.isAnimationChecked = isChecked
        }
        switchNotification.setOnCheckedChangeListener { _, isChecked ->
            appSharedPref.preferences.putBoolean("isNotifyChecked", isChecked)
            // Checking subscribes to the "since_today" topic and unchecking unsubscribes from it.
            // The stored value is written first and does not depend on how the topic call ends.
            if (isChecked) {
                FirebaseMessaging.getInstance()
                    .subscribeToTopic("since_today")
                    .addOnCompleteListener {}
                    .addOnFailureListener {}
            } else {
                FirebaseMessaging.getInstance()
                    .unsubscribeFromTopic("since_today")
                    .addOnCompleteListener {}
                    .addOnFailureListener {}
            }
        }

        // Each label stores its own value and repaints all three labels, so exactly one shows
        // time_bg_pressed after any click. For example, tapping 90 stores 90, presses 90 and
        // resets 60 and 120 to time_bg.
        labelTime60.setOnClickListener {
            appSharedPref.quizTimeSelect = 60
            labelTime60.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg_pressed)
            labelTime90.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg)
            labelTime120.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg)
        }
        labelTime90.setOnClickListener {
            appSharedPref.quizTimeSelect = 90
            labelTime60.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg)
            labelTime90.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg_pressed)
            labelTime120.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg)
        }
        labelTime120.setOnClickListener {
            appSharedPref.quizTimeSelect = 120
            labelTime60.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg)
            labelTime90.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg)
            labelTime120.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.time_bg_pressed)
        }

        // Signs out of the Google client first. The Firebase sign-out and the move to
        // LoginActivity run in a complete listener, so they happen whether the Google sign-out
        // succeeds or fails. The listener is tied to the activity, so it is removed if the
        // activity stops before the task ends.
        logOut.setOnClickListener {
            val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(requireContext(), googleSignInOptions)
            client.signOut()
                .addOnCompleteListener(requireActivity()) {
                    FirebaseAuth.getInstance().signOut()
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                    // Finishing the host activity takes the settings screen out of the back stack
                    // once LoginActivity starts.
                    requireActivity().finish()
                }
        }
    }

    /**
     * The ad is paused before the fragment pauses, and onResume resumes it only after the fragment
     * has resumed.
     */
    override fun onPause() {
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    /**
     * Destroys the AdView from the latest onViewCreated; any earlier one was already destroyed
     * there when it was replaced.
     */
    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }
}
