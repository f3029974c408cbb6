/*
 * Runs the login screen: it animates the logo, wires the three sign-in buttons to listener objects
 * and sends Google sign-in through Firebase. The Google account picker's result returns through
 * onActivityResult, its ID token becomes a Firebase credential, and the outcome goes to
 * LoginTaskListener and LoginErrorListener. LoginViewModel is built from the injected leaderboard
 * source and a database-backed profile repository, and reports back through four LiveData event
 * streams observed in onCreate. A found profile first seeds a cached rank in shared preferences, a
 * missing one gets a default profile and score, and a finished update opens MainActivity.
 */
package com.e.quizapp.ui.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.data.EventObserver
import app.login.listeners.*
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.model.UserProfile
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import com.e.quizapp.ui.main.MainActivity
import app.ads.utils.AdUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.Gson
import com.liilab.gk_quiz.R
import com.wang.avi.AVLoadingIndicatorView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity: BaseHiltActivity() {

    /**
     * Request code shared by the sign-in launch and handleGoogleSignInResult; results carrying any
     * other code are ignored there.
     */
    private val RC_SIGN_IN = 101
    lateinit var viewModel: LoginViewModel


    lateinit var auth: FirebaseAuth
    lateinit var topAnimation: Animation
    lateinit var leftAnimation: Animation

    lateinit var logo: ImageView
    lateinit var fbBtn: TextView
    lateinit var googleBtn: TextView
    lateinit var guestBtn: TextView
    lateinit var labelOr: TextView
    lateinit var labelSignInWith: TextView
    lateinit var authProgress: AVLoadingIndicatorView
    lateinit var appSharedPref: AppSharedPref


    lateinit var database: AppDatabase

    /**
     * Only this field is injected by Hilt; every other lateinit field is assigned in onCreate, so
     * reading one before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var leaderboardRepo: LeaderboardDataSource
    lateinit var userProfileDataSource: UserProfileRepository


    lateinit var factory: LoginViewModelFactory

    lateinit var googleSignInClient: GoogleSignInClient


    // Firebase authentication using Google ID token
    fun firebaseAuthWithGoogle(idToken: String) {
        // The access token argument is null, so the credential rests on the Google ID token alone.
        val credential = GoogleAuthProvider.getCredential(idToken, null)

        // Both listeners go on the same task: the completion listener is scoped to this activity's
        // lifecycle, while the failure listener is registered without an activity.
        val handleSignInResult = auth.signInWithCredential(credential)
        handleSignInResult.addOnCompleteListener(this, LoginTaskListener(this))
        handleSignInResult.addOnFailureListener(LoginErrorListener(this))
    }

    // Utility function to show snackbar messages
    fun showMessage(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }

    // Utility functions to show/hide progress
    fun showLoading() {
        // Hides all five sign-in controls and shows the spinner; hideLoading below is the exact
        // reverse, so the two must stay paired.
        googleBtn.visibility = View.GONE
        guestBtn.visibility = View.GONE
        fbBtn.visibility = View.GONE
        labelOr.visibility = View.GONE
        labelSignInWith.visibility = View.GONE
        authProgress.visibility = View.VISIBLE
    }

    fun hideLoading() {
        googleBtn.visibility = View.VISIBLE
        guestBtn.visibility = View.VISIBLE
        fbBtn.visibility = View.VISIBLE
        labelOr.visibility = View.VISIBLE
        labelSignInWith.visibility = View.VISIBLE
        authProgress.visibility = View.GONE
    }


    private fun handleGoogleSignInResult(requestCode: Int, data: Intent?) {

        if (requestCode == RC_SIGN_IN) {
            val signInResult = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Account signed and display contents
                val account = signInResult.getResult(ApiException::class.java)
                // A null account or ID token makes the !! throw a NullPointerException, which the
                // ApiException handler below does not catch.
                firebaseAuthWithGoogle(account?.idToken!!)
            } catch (e: ApiException) {
                // Every sign-in button and label comes back after a failure.
                hideLoading()
                // The status code is the only detail shown, for example "Failed ! Error code
                // 12501".
                showMessage("Failed ! " + "Error code " + e.statusCode)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every activity result; filtering by request code happens inside
        // handleGoogleSignInResult.
        handleGoogleSignInResult(requestCode, data)
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)



        // Window.statusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }


        // Init AppSharedPref
        appSharedPref = AppSharedPref(this)

        // The !! throws at startup if getInstance returns null.
        database = AppDatabase.getInstance(this)!!

        userProfileDataSource = UserProfileRepository(database)


        // Hilt has injected leaderboardRepo by the time super.onCreate returns, so it can be
        // handed to the factory here.
        factory = LoginViewModelFactory(leaderboardRepo, userProfileDataSource)
        // ViewModelProvider reuses an existing LoginViewModel across configuration changes, so the
        // factory is used only on first creation.
        viewModel = ViewModelProvider(this, factory).get(LoginViewModel::class.java)


        // Views
        auth = FirebaseAuth.getInstance()
        logo = findViewById(R.id.logoID)
        fbBtn = findViewById(R.id.fb_btn)
        googleBtn = findViewById(R.id.google_btn)
        guestBtn = findViewById(R.id.guest_btn)
        authProgress = findViewById(R.id.authProgress)
        labelOr = findViewById(R.id.labelOr)
        labelSignInWith = findViewById(R.id.labelSignInWith)

        topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation)
        val bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.left_animation)
        val middleAnimation = AnimationUtils.loadAnimation(this, R.anim.left_animation)
        leftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_animation)
        // Passed into LoginAnimationListener together with this activity.
        val slideRightIn = AnimationUtils.loadAnimation(this, R.anim.push_right_in)

        logo.animation = topAnimation

        topAnimation.setAnimationListener(LoginAnimationListener(this, slideRightIn))

        // Google sign-in
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        // Requesting an ID token with the web client id is what lets the returned account carry
        // the token used by firebaseAuthWithGoogle.
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        fbBtn.setOnClickListener(FeatureToastClickListener(this))
        googleBtn.setOnClickListener(GoogleSignInClickListener(this))
        guestBtn.setOnClickListener(AndroidIdLoginClickListener(this))


        viewModel.userProfileStateLive.observe(this, EventObserver { data ->

            // Retrieve the JSON from SharedPreferences
            val yourRank = Gson().fromJson(appSharedPref.yourRank, Score::class.java)
            // The cached rank is written only once; an entry with a non-blank userID is kept as
            // is. The score is at least 100: 40 points store 100, 250 points store 250.
            if (yourRank == null || yourRank.userID.isBlank()) {
                val oldRank = 100
                val userRank = 100
                val item = Score(
                    data.user_id,
                    data.name,
                    AdUtils.getDailyIdWithSuffix(oldRank),
                    AdUtils.getWeeklyIdWithSuffix(oldRank),
                    userRank.coerceAtLeast(data.points),
                    data.level,
                    data.image
                )

                // Save the JSON to SharedPreferences
                appSharedPref.yourRank = Gson().toJson(item)
            }

            // Runs whether or not a rank was seeded; its completion arrives on updateStateLive.
            viewModel.updateUserInfo(data)

        })
        viewModel.updateStateLive.observe(this, EventObserver {
            // finish removes the login screen, so Back from MainActivity does not return here.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        })
        // The event payload is ignored; the user always sees the same generic text and gets the
        // sign-in controls back.
        viewModel.messageStateLive.observe(this, EventObserver {
            hideLoading()
            showMessage("Something Went Wrong !")
        })

        // "NoUserFound" creates a fresh profile for the signed-in Firebase user; any other string
        // is shown verbatim after restoring the controls.
        viewModel.errorStateLive.observe(this, EventObserver { data ->
            when (data) {
                "NoUserFound" -> {

                    val currentUser = FirebaseAuth.getInstance().currentUser


                    if (currentUser != null) {
                        // An empty or missing display name, as with an account that has no name,
                        // gets the name "Guest User" and the image string "null".
                        if (currentUser.displayName.isNullOrEmpty()) {

                            // New profiles use the same fixed starting values in both branches; a
                            // null email becomes the text "null" through toString.
                            val item = UserProfile(
                                currentUser.uid,
                                "Guest User",
                                currentUser.email.toString(),
                                100,
                                1,
                                500,
                                0,
                                0,
                                "null",
                                AdUtils.formattedDate,
                                1
                            )

                            // The starting score is fixed at 100, and the daily and weekly ids are
                            // derived from the same value 100.
                            val rankWithId = Score(
                                item.user_id,
                                item.name,
                                AdUtils.getDailyIdWithSuffix(100),
                                AdUtils.getWeeklyIdWithSuffix(100),
                                100,
                                item.level,
                                item.image
                            )
                            viewModel.updateRankAndUserProfile(rankWithId, item)
                        }else{

                            // Named accounts keep their display name and photo URL, which is also
                            // "null" when there is no photo.
                            val item = UserProfile(
                                currentUser.uid,
                                currentUser.displayName.toString(),
                                currentUser.email.toString(),
                                100,
                                1,
                                500,
                                0,
                                0,
                                currentUser.photoUrl.toString(),
                                AdUtils.formattedDate,
                                1
                            )

                            val rankWithId = Score(
                                item.user_id,
                                item.name,
                                AdUtils.getDailyIdWithSuffix(100),
                                AdUtils.getWeeklyIdWithSuffix(100),
                                100,
                                item.level,
                                item.image
                            )
                            // Saves rank and profile together; this is not routed back through
                            // userProfileStateLive, so the cached rank above is not seeded on this
                            // path.
                            viewModel.updateRankAndUserProfile(rankWithId, item)
                        }
                    }
                }
                else -> {
                    hideLoading()
                    showMessage(data)
                }
            }
        })

    }

    companion object {
        const val FLAGS_NONE: Int = 0
    }
}
