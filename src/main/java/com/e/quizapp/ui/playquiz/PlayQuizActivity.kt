/*
 * Runs one quiz round on screen. Questions arrive through the view model, and a 4000 ms
 * preparation countdown runs first. Then showNextQuestion shows each question with four HTML
 * options and a timer, and onClick routes a tap to onOptionSelected, which scores it, colours the
 * options and plays a clip or waits before the next step. questionCount, correctAnswers and
 * lifeLeft are the shared state: every answer advances questionCount, a wrong or missing answer
 * costs a life, and showNextQuestion ends the round when questions or lives run out. submitQuiz
 * then saves the answered questions and counts and either sends a result of 70% or more through
 * the view model or resets stored progress and opens the result screen. Interstitial and rewarded
 * ads load one after the other, and a failed rewarded load can submit the round once lives are
 * gone.
 */
package com.e.quizapp.ui.playquiz

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.Question
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.model.UserProfile
import com.e.quizapp.ui.quizResult.QuizResultActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.liilab.gk_quiz.R
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple
import com.rodolfonavalon.shaperipplelibrary.model.Circle
import app.ads.utils.AdUtils
import app.ads.utils.FlagHolder
import app.ads.utils.ProgressDialogHelper
import app.ads.utils.TimestampHolder
import app.data.EventObserver
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import app.playquiz.BasePlayQuizActivity
import app.playquiz.getCategory
import app.playquiz.LabelCountDownTimer
import app.playquiz.PlayQuizAdsInitListener
import app.playquiz.PlayQuizAdSizeLayoutListener
import app.playquiz.PlayQuizContinueClickListener
import app.playquiz.PlayQuizDismissDialogListener
import app.playquiz.PlayQuizExitClickListener
import app.playquiz.PlayQuizCountdownSoundListener
import app.playquiz.PlayQuizRefreshRunnable
import app.playquiz.PlayQuizRefreshTask
import app.playquiz.PlayQuizCorrectSoundListener
import app.playquiz.PlayQuizResetScoreTask
import app.playquiz.PlayQuizWrongSoundListener
import app.playquiz.PlayQuizRippleSetupTask
import app.playquiz.PlayQuizShowAdClickListener
import app.playquiz.PlayQuizStartTimerListener
import app.playquiz.PlayQuizViewModel
import app.playquiz.PlayQuizViewModelFactory
import app.playquiz.PrepareCountDownTimer
import app.playquiz.QuestionsByCategoryLoader
import app.playquiz.RandomQuizLoader
import app.playquiz.updateQuizResult
import app.playquiz.UserInfoLoader
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.util.ArrayList

/**
 * Implements View.OnClickListener itself so the four option views share one handler, onClick,
 * which tells them apart by reference identity rather than by view id.
 */
class PlayQuizActivity : BasePlayQuizActivity(), View.OnClickListener {

    lateinit var labelQuestionCount: TextView
    lateinit var labelLifeCount: TextView
    lateinit var labelQuestion: HtmlTextView
    lateinit var prepareTimeCounter: TextView
    lateinit var labelCountDownTimer: TextView
    lateinit var labelStartIn: TextView
    lateinit var ripple: ShapeRipple
    lateinit var btnOption1: HtmlTextView
    lateinit var btnOption2: HtmlTextView
    lateinit var btnOption3: HtmlTextView
    lateinit var btnOption4: HtmlTextView
    lateinit var labelStage: TextView
    lateinit var prepareLayout: ConstraintLayout
    lateinit var quizAppBarLayout: AppBarLayout
    lateinit var questionLayout: ConstraintLayout
    lateinit var quizLayout: LinearLayout

    lateinit var adViewLayout: FrameLayout
    /**
     * Created in code in onCreate rather than read from the layout, then added as the only child
     * this class puts into adViewLayout; onPause, onResume and onDestroy forward the lifecycle to
     * it.
     */
    lateinit var adView: AdView
    /**
     * initialLayoutComplete is not read or written by any code in this class.
     */
    @JvmField var initialLayoutComplete = false

    /**
     * Both timers are stopped together by cancelTimers; each stays null until it is first started,
     * so cancelling before then does nothing.
     */
    var preparationTimer: CountDownTimer? = null
    var questionTimer: CountDownTimer? = null

    /**
     * Starts at 0 and is read in two places: as the length handed to LabelCountDownTimer for each
     * question and, divided by 1000, as the seconds recorded by submitQuiz for a passing round.
     */
    var quizTimeMillis = 0L
    /**
     * Set to 4000 just before the preparation countdown starts; onBackPressed asks for
     * confirmation only once this value is 0 or less and otherwise leaves at once.
     */
    var remainingMillis = 0L
    /**
     * Number of questions answered so far, wrong and unanswered ones included; it doubles as the
     * quizList index of the next question and as how many leading questions submitQuiz saves.
     */
    var questionCount = 0
    lateinit var currQuestion: Question
    /**
     * Copied from the size of the question list when it arrives; showNextQuestion compares
     * questionCount against it to decide whether the round has ended.
     */
    var totalQuestions = 0
    var correctAnswers = 0
    /**
     * Lives at the start of a round; each wrong or missing answer takes one, and showNextQuestion
     * stops showing questions once this reaches 0.
     */
    var lifeLeft = 3
    /**
     * When true, handleAdClosed continues with the next question instead of submitting the round,
     * and it clears this flag again after doing so.
     */
    var continueAfterAd: Boolean = false
    /**
     * A single player shared by every clip; it is created only when this field is null, and
     * releaseMediaPlayer is what sets it back to null.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Empty until the questions event arrives, so submitQuiz and showNextQuestion see no questions
     * before then.
     */
    var quizList: List<Question> = ArrayList()

    // Database
    lateinit var appSharedPref: AppSharedPref
    lateinit var appDatabase: AppDatabase
    lateinit var quizRepository: UserProfileRepository
    lateinit var leaderboardRepo: LeaderboardDataSource
    lateinit var viewModelFactory: PlayQuizViewModelFactory
    lateinit var viewModel: PlayQuizViewModel
    lateinit var leftAnimation: Animation

    /**
     * Null until the profile event arrives; submitQuiz then skips saving CurrentLevel.
     */
    var userProfile: UserProfile? = null
    /**
     * Parsed from the stored yourRank JSON in onCreate and passed unchanged to updateQuizResult.
     */
    var score: Score? = null


    //Loading Dialog
    val loadingHelper = ProgressDialogHelper()

    // Ads
    lateinit var adRequest : AdRequest
    /**
     * Holds a loaded interstitial until it is shown; onAdShowedFullScreenContent clears it because
     * an interstitial can be shown only once.
     */
    var mInterstitialAd: InterstitialAd? = null
    var mRewardedAd: RewardedAd? = null
    /**
     * True from the moment an interstitial appears until it is dismissed or fails to show; while
     * it is set, showInterstitialAd returns without doing anything.
     */
    var isAdShowing = false
    /**
     * Only counts calls to showInterstitialAd for the log line; nothing else reads it.
     */
    var interstitialCallCount = 0
    /**
     * Ensures a failed rewarded-ad load submits the round at most once, and only after lives have
     * run out.
     */
    var pendingSubmitOnAdFail = true

    /**
     * Order matters here: views and listeners are bound before the observers can fire, the
     * question and profile loads run in the background, and the preparation countdown starts right
     * away. The finishState observer and both ad loads come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_quiz)

        // Setting window.statusBarColor needs API 21, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.quiz_play_preparation_status_color)
        }



        // Ads
        adRequest = AdRequest.Builder().build()
        adViewLayout = findViewById(R.id.banner_adView)

        // The empty lambda means nothing waits for ad initialization to complete before the banner
        // view is created.
        AdUtils.initializeMobileAds(this) {}
        adView = AdView(this)
        adViewLayout.addView(adView)

        adViewLayout.viewTreeObserver.addOnGlobalLayoutListener(PlayQuizAdSizeLayoutListener(this))
        appSharedPref = AppSharedPref(this)
        appDatabase = AppDatabase.getInstance(this)
        quizRepository = UserProfileRepository(appDatabase)
        viewModelFactory = PlayQuizViewModelFactory(quizRepository, leaderboardRepo,appSharedPref)
        // ViewModelProvider hands back the same PlayQuizViewModel for this activity across
        // configuration changes, building it with the factory only the first time.
        viewModel = ViewModelProvider(this, viewModelFactory)[PlayQuizViewModel::class.java]


        labelQuestionCount = findViewById(R.id.labelQuestionCount)
        val labelCountDownTime = findViewById<TextView>(R.id.labelCountDownTime)
        labelCountDownTimer = findViewById(R.id.labelCountDownTimer)
        labelLifeCount = findViewById(R.id.labelLifeCount)
        labelQuestion = findViewById(R.id.labelQuestion)
        prepareTimeCounter = findViewById(R.id.prepareTimeCounter)
        val countDownTimerProgressBar = findViewById<ProgressBar>(R.id.countDownTimerProgressBar)
        labelStartIn = findViewById(R.id.labelStartIn)
        labelStage = findViewById(R.id.labelStage)
        btnOption1 = findViewById(R.id.btnOption1)
        btnOption2 = findViewById(R.id.btnOption2)
        btnOption3 = findViewById(R.id.btnOption3)
        btnOption4 = findViewById(R.id.btnOption4)
        prepareLayout = findViewById(R.id.prepareLayout)
        questionLayout = findViewById(R.id.questionLayout)
        quizLayout = findViewById(R.id.quizLayout)
        quizAppBarLayout = findViewById(R.id.quizAppBarLayout)
        // These listeners are detached by disableOptions after every answer and reattached by
        // showNextQuestion for each new question.
        btnOption1.setOnClickListener(this)
        btnOption2.setOnClickListener(this)
        btnOption3.setOnClickListener(this)
        btnOption4.setOnClickListener(this)
        ripple = findViewById(R.id.ripple)
        ripple.setRippleShape(Circle())
        // post queues the task on the main thread, so it runs after onCreate returns rather than
        // in the middle of setup.
        ripple.post(PlayQuizRippleSetupTask(this))

        // The question list may arrive after the preparation countdown has started; totalQuestions
        // stays 0 until it does.
        viewModel.questions.observe(this, EventObserver<List<Question>> { list ->
            quizList = list
            totalQuestions = list.size
        })
        // The stage label becomes visible only once a profile has arrived.
        viewModel.userProfile.observe(this, EventObserver<UserProfile> { profile ->
            userProfile = profile
            labelStage.visibility = View.VISIBLE
            labelStage.text = profile.stage.toString()
        })

        // Fetch user data
        viewModel.viewModelScope.launch { UserInfoLoader(viewModel).invoke() }

        // Initialize score from SharedPreferences
        val gson = Gson()
        // A missing or unparsable rank would leave score null or throw here, before any question
        // is shown.
        score = gson.fromJson(appSharedPref.yourRank, Score::class.java)


        // Check if there's no category selected (randomly select questions)
        if (appSharedPref.id == -1) {
            // An id of -1 means no category was chosen, so a random set of questions is requested
            // instead.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                RandomQuizLoader(viewModel).invoke()
            }
        } else {
            // The category's questions and the category itself are loaded in two separate IO
            // coroutines, so they run concurrently and may finish in either order.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                QuestionsByCategoryLoader(viewModel, appSharedPref.id).invoke()
            }

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                getCategory(viewModel, appSharedPref.id)
            }
        }

        // Prepare and start the countdown timer
        remainingMillis = 4000L
        // 4000 ms of preparation before the first question; remainingMillis was set to the same
        // value on the line above.
        preparationTimer = PrepareCountDownTimer(this, 4000L).start()

        // On a finish event, the progress dialog that submitQuiz showed is dismissed, the result
        // screen opens and an interstitial is offered.
        viewModel.finishState.observe(this, EventObserver<Unit> {
            loadingHelper.dismissProgressDialog()
            openResultScreen()
            showInterstitialAd(Unit)
        })

        // Each ad load starts the other on success, and the null checks at the top of both methods
        // end that chain once both ads are held.
        loadInterstitialAd()
        loadRewardedAd()
    }
//load ad
    fun loadInterstitialAd() {
        // Skips the request when an interstitial is already loaded and not yet shown.
        if (mInterstitialAd != null) return

        // The load runs asynchronously; its callback later stores the ad or leaves the field null.
        InterstitialAd.load(
            this,
            getString(R.string.admob_interstitial_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd

                    // Load rewarded ad next
                    loadRewardedAd()
                }
            }
        )
    }
    /**
     * Same guard-and-load pattern as loadInterstitialAd. Unlike the interstitial path, a failure
     * here goes on to onAdLoadFailed.
     */
    fun loadRewardedAd() {
        if (mRewardedAd != null) return

        RewardedAd.load(
            this,
            getString(R.string.admob_rewarded_ad_id),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d("PlayQuizActivity", "onAdLoaded: ...............................")
                    mRewardedAd = rewardedAd
                    // Closes the loop with loadInterstitialAd; the loop stops because that method
                    // returns early once mInterstitialAd is set.
                    loadInterstitialAd()
                }
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("PlayQuizActivity", "onAdFailedToLoad: ...........................")
                    mRewardedAd = null
                    // A failed rewarded ad means no extra life can be earned, so onAdLoadFailed
                    // may end the round.
                    onAdLoadFailed()
                }
            }
        )
    }

    /**
     * Example: with lifeLeft at 0 and the flag still true, the round is submitted and the flag set
     * to false. A second failure afterwards only logs. With lives left, nothing is submitted and
     * the flag stays true.
     */
    fun onAdLoadFailed() {
        if (pendingSubmitOnAdFail) {
            if (lifeLeft <= 0) {
                submitQuiz(quizList)
                pendingSubmitOnAdFail = false
            }
        }
        Log.d("PlayQuizActivity", "onAdLoadFailed: ///")

    }

    /**
     * Runs when an ad is closed. If a continue was requested it resumes with the next question and
     * clears the flag; otherwise it submits the round.
     */
    fun handleAdClosed() {
        Log.d("PlayQuizActivity", "onAdClosed: ")
        if (continueAfterAd) {
            showNextQuestion()
            continueAfterAd = false
        } else {
            submitQuiz(quizList)
        }
    }

    /**
     * Returns early while an interstitial is already on screen. With no interstitial loaded, it
     * only resets isAdShowing and shows nothing.
     */
    fun showInterstitialAd(event: Unit) {
        interstitialCallCount++
        Log.d("PlayQuizActivity", "showInterstitialAd: totalCalled = $interstitialCallCount")

        if (isAdShowing) {
            Log.d("PlayQuizActivity", "showInterstitialAd: returning..............")
            return
        }

        if (mInterstitialAd != null) {
            // The callback is attached just after show; the three handlers keep isAdShowing in
            // step with what is on screen.
            mInterstitialAd?.show(this)
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    isAdShowing = false
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    isAdShowing = false
                }

                // Clearing the reference means the next call finds no ad until loadInterstitialAd
                // runs again.
                override fun onAdShowedFullScreenContent() {
                    isAdShowing = true
                    mInterstitialAd = null
                }
            }
        } else {
            isAdShowing = false
        }
    }


    /**
     * Ends the round: saves what was answered, stops sound and timers, then branches on the score.
     * A score of 70% or more is uploaded when online, held back when offline, and anything lower
     * clears stored progress. questionCount must not exceed quizList.size, or the copy loop goes
     * out of range.
     */
    fun submitQuiz(quizList: List<Question>) {
        // Filter answered questions
        val answeredQuestions = ArrayList<Question>()
        // Only the first questionCount questions were shown, so only those are saved. Example: 4
        // answered out of 10 saves indices 0 to 3.
        for (i in 0 until questionCount) {
            answeredQuestions.add(quizList[i])
        }

        // Convert answered questions to JSON and save in SharedPreferences
        val quizListJson = Gson().toJson(answeredQuestions)
        // The saved list, the correct count and the full list size are written so other screens
        // can read them back.
        appSharedPref.preferences.putString("QuizList", quizListJson)
        appSharedPref.preferences.putInt("QuizCorrectAns", correctAnswers)
        // SIZEQ is the full list size, not the number answered.
        appSharedPref.preferences.putInt("SIZEQ", quizList.size)

        // Sound and timers are stopped before any result path runs, so no timer callback fires
        // after the round has ended.
        releaseMediaPlayer()
        cancelTimers()

        // Calculate the percentage of correct answers
        val percent = (correctAnswers.toFloat() / quizList.size) * 100

        // CurrentLevel is saved only when a profile has loaded.
        userProfile?.let {
            appSharedPref.preferences.putInt("CurrentLevel", it.level)
        }
        // Example: 7 correct out of 10 gives 70.0 and passes; 6 gives 60.0 and fails. An empty
        // list gives 0/0, which is NaN, and NaN >= 70 is false, so that case takes the failing
        // branch.
        if (percent >= 70f) {
            // Example: 125000 ms gives 125 s, which splits into 2 min and 5 s and recombines to
            // timeInSeconds = 125.
            val timeTaken = quizTimeMillis / 1000

            // Convert timeTaken to seconds and minutes
            val secondsElapsed = timeTaken.toInt()
            val minutes = secondsElapsed / 60
            val seconds = secondsElapsed % 60
            val timeInSeconds = (minutes * 60) + seconds

            // The time is stored before the network check, so it is saved whether or not the
            // upload runs.
            appSharedPref.setRemainingTime(timeInSeconds)



            // Show progress dialog
            loadingHelper.showProgressDialog(this,getString(R.string.quiz_submit))

            if (AdUtils.isNetworkAvailable(this)) {
                FlagHolder.flag = true
                // The upload runs on an IO coroutine with a mutable copy of the list; the progress
                // dialog stays up until the finishState observer dismisses it.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    updateQuizResult(
                        appSharedPref.id,
                        viewModel,
                        quizList.toMutableList(),
                        userProfile,
                        correctAnswers,
                        timeInSeconds,
                        percent,
                        score
                    )
                }
            } else {
                // Offline: the dialog shown above is dismissed at once, further taps are blocked
                // and the user is told the score was not sent.
                loadingHelper.dismissProgressDialog()
                disableOptions()
                val message = getString(R.string.no_internet_found_score)
                Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
                    .show()

                // The reset task runs on the main thread after 1500 ms, while the long snackbar is
                // still on screen.
                Handler(Looper.getMainLooper()).postDelayed(
                    PlayQuizResetScoreTask(this),
                    1500
                )
            }
        } else {
            // Failing clears the stored remaining time, level and points before the result screen
            // opens.
            appSharedPref.setRemainingTime(0)
            appSharedPref.setLevel(0)
            appSharedPref.setPoint(0)
            openResultScreen()
            showInterstitialAd(Unit)
        }
    }


/**
 * finish removes this activity from the back stack, so pressing back on the results screen does
 * not return to the finished round.
 */
fun openResultScreen() {
    val intent = Intent(this, QuizResultActivity::class.java)
    startActivity(intent)
    finish()
}

/**
 * Shows the question at index questionCount when questions and lives remain. With no lives left it
 * offers the life dialog or submits; with no questions left it submits.
 */
fun showNextQuestion() {
    if (questionCount < totalQuestions) {
        if (lifeLeft > 0) {
            // Play the "start" sound only if the sound setting is on
            if (appSharedPref.isSoundChecked) {
                // The start clip is loaded only when no player is held; a player that already
                // exists replays whatever clip it holds. The question timer is started later by
                // PlayQuizStartTimerListener when the clip completes.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.rstart)
                }
                mediaPlayer?.start()
                mediaPlayer?.setOnCompletionListener(PlayQuizStartTimerListener(this))
            } else {
                // With sound off the timer starts at once; playCountdownSound checks the same
                // setting and so plays nothing on this path.
                playCountdownSound()
                questionTimer = LabelCountDownTimer(this, quizTimeMillis).start()
            }

            // Reset the option buttons and set the colors
            btnOption1.background =
                ContextCompat.getDrawable(this, R.drawable.ic_quiz_option)
            // All four options go back to the neutral background and primary text colour, undoing
            // the correct and wrong colours set by onOptionSelected.
            btnOption2.background =
                ContextCompat.getDrawable(this, R.drawable.ic_quiz_option)
            btnOption3.background =
                ContextCompat.getDrawable(this, R.drawable.ic_quiz_option)
            btnOption4.background =
                ContextCompat.getDrawable(this, R.drawable.ic_quiz_option)
            btnOption1.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
            btnOption2.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
            btnOption3.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
            btnOption4.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )

            // Set the current question and options
            currQuestion = quizList[questionCount]
            // Each question needs at least four options, because indices 0 to 3 are read directly
            // below.
            labelQuestion.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
            // The HTML may contain images; the getter fetches them with no base URL, so image
            // sources must be absolute.
            labelQuestion.setHtml(
                currQuestion.question,
                HtmlHttpImageGetter(labelQuestion, null, false)
            )
            btnOption1.setHtml(
                currQuestion.options[0].option,
                HtmlHttpImageGetter(btnOption1, null, false)
            )
            btnOption2.setHtml(
                currQuestion.options[1].option,
                HtmlHttpImageGetter(btnOption2, null, false)
            )
            btnOption3.setHtml(
                currQuestion.options[2].option,
                HtmlHttpImageGetter(btnOption3, null, false)
            )
            btnOption4.setHtml(
                currQuestion.options[3].option,
                HtmlHttpImageGetter(btnOption4, null, false)
            )

            // Set the question count and life count labels
            labelQuestionCount.text = (questionCount + 1).toString() + " / " + totalQuestions
            // Example: questionCount 2 of 10 shows "3 / 10", since the label counts from 1 while
            // the index counts from 0.
            labelLifeCount.text = lifeLeft.toString()

            // Set onClickListeners for options
            btnOption1.setOnClickListener(this)
            // Listeners are reattached here because onOptionSelected detached them after the
            // previous answer.
            btnOption2.setOnClickListener(this)
            btnOption3.setOnClickListener(this)
            btnOption4.setOnClickListener(this)
        } else {
            // When showLifeDialog is true, running out of lives pauses the round on a dialog
            // instead of submitting it straight away.
            if (showLifeDialog) {
                // No lives left, show the dialog for life increase
                val dialog = Dialog(this)
                dialog.setContentView(R.layout.dialog_life_increse)
                val window = dialog.window
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The dialog cannot be dismissed with back or an outside tap, so the user must
                // pick one of its two buttons.
                dialog.setCancelable(false)

                val buttonFinished = dialog.findViewById<Button>(R.id.buttonFinished)
                val watchAdButton = dialog.findViewById<ConstraintLayout>(R.id.watchAd)

                // Both handlers receive the dialog so they can close it; what each button then
                // does is up to those listener classes.
                buttonFinished.setOnClickListener(
                    PlayQuizContinueClickListener(
                        this,
                        dialog
                    )
                )

                watchAdButton.setOnClickListener(PlayQuizShowAdClickListener(this, dialog))

                dialog.show()
            } else {
                // Detaching the listeners first blocks any tap from reaching onOptionSelected
                // while the submission runs.
                disableOptions() // Disable options when quiz ends


                submitQuiz(quizList)
            }
            Log.d("PlayQuizActivity", "showQuestion: ad showing section...........")


        }

    } else {
        // Every question has been answered, so the round is submitted regardless of lives left.
        disableOptions() // Disable options when quiz ends

        submitQuiz(quizList)
    }
}


    /**
     * Plays only when sound is enabled, and creates the countdown clip only when no player is
     * held.
     */
    fun playCountdownSound() {
        if (appSharedPref.isSoundChecked) {
            if (mediaPlayer == null) mediaPlayer =
                MediaPlayer.create(this, R.raw.rcountdown)
            mediaPlayer?.start()
            mediaPlayer?.setOnCompletionListener(PlayQuizCountdownSoundListener(this))
        }
    }

    /**
     * With sound on, PlayQuizWrongSoundListener runs when the clip ends. With sound off,
     * PlayQuizRefreshRunnable runs after a fixed 1000 ms, so both settings pause before moving on.
     */
    fun playWrongSound() {
        if (appSharedPref.isSoundChecked) {
            if (mediaPlayer == null) mediaPlayer =
                MediaPlayer.create(this, R.raw.rwrong)
            mediaPlayer?.start()

            mediaPlayer?.setOnCompletionListener(PlayQuizWrongSoundListener(this))
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                PlayQuizRefreshRunnable(this),
                1000
            )
        }
    }

    // Utility methods
    fun cancelTimers() {
        // Cancelling a timer that has already finished does no harm, so this can be called at any
        // point.
        preparationTimer?.cancel()
        questionTimer?.cancel()
    }

    fun releaseMediaPlayer() {
        // Setting the field to null after release lets the next play call create a fresh player
        // with its own clip.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun disableOptions() {
        // Passing null detaches each handler, so taps on the options do nothing until
        // showNextQuestion reattaches them.
        btnOption1.setOnClickListener(null)
        btnOption2.setOnClickListener(null)
        btnOption3.setOnClickListener(null)
        btnOption4.setOnClickListener(null)
    }



    /**
     * Runs only when animations are enabled; otherwise leftAnimation stays unassigned. Options 1
     * and 3 share the left animation with the question layout, while 2 and 4 share the right one.
     */
    fun setupAnimations() {
        if (appSharedPref.isAnimationChecked) {
            leftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_animation)
            val rightAnimation = AnimationUtils.loadAnimation(this,R.anim.push_right_in)

            questionLayout.setAnimation(leftAnimation)
            btnOption1.setAnimation(leftAnimation)
            btnOption2.setAnimation(rightAnimation)
            btnOption3.setAnimation(leftAnimation)
            btnOption4.setAnimation(rightAnimation)
        }
    }


    //handle back button press
    override fun onBackPressed() {
        // Once remainingMillis is 0 or less, back asks for confirmation before leaving; while it
        // is still positive, the screen closes at once after stopping sound and timers.
        if (remainingMillis <= 0) {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_exit)
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Find and assign dialog buttons
            val buttonExit = dialog.findViewById<Button>(R.id.buttonExit)
            val buttonCancel = dialog.findViewById<Button>(R.id.buttonCancel)
            // The exit listener gets both the dialog and this activity; cancel only dismisses the
            // dialog.
            buttonExit.setOnClickListener(PlayQuizExitClickListener(dialog, this))
            buttonCancel.setOnClickListener(PlayQuizDismissDialogListener(dialog))

            dialog.show()
        } else {
            releaseMediaPlayer()
            cancelTimers()
            finish()
        }
    }

    /**
     * Maps option 1 to 4 to indices 0 to 3. All four share TimestampHolder.timestamp, so a tap on
     * any option starts the block for every option. Example: accepted at 10000 ms, a tap at 11500
     * is ignored (1500 < 2200) and one at 12300 is accepted.
     */
    override fun onClick(v: View?) {
        // Ignore taps that come within 2.2 seconds of the last accepted one
        if (v === btnOption1) {
            if (SystemClock.elapsedRealtime() - TimestampHolder.timestamp < 2200) return
            TimestampHolder.timestamp = SystemClock.elapsedRealtime()
            onOptionSelected(0)
        } else if (v === btnOption2) {
            if (SystemClock.elapsedRealtime() - TimestampHolder.timestamp < 2200) return
            TimestampHolder.timestamp = SystemClock.elapsedRealtime()
            onOptionSelected(1)
        } else if (v === btnOption3) {
            if (SystemClock.elapsedRealtime() - TimestampHolder.timestamp < 2200) return
            TimestampHolder.timestamp = SystemClock.elapsedRealtime()
            onOptionSelected(2)
        } else if (v === btnOption4) {
            if (SystemClock.elapsedRealtime() - TimestampHolder.timestamp < 2200) return
            TimestampHolder.timestamp = SystemClock.elapsedRealtime()
            onOptionSelected(3)
        }

    }

    /**
     * Stops timers and sound and detaches the listeners before judging the answer, so no second
     * tap or timer tick can act on the same question. Index 5 means no option was chosen.
     */
    fun onOptionSelected(selectedOptionIndex: Int) {
        cancelTimers()
        releaseMediaPlayer()
        disableOptions()
        // Index 5 skips all highlighting and goes straight to the life penalty at the end of this
        // method.
        if (selectedOptionIndex != 5) {
            // The options of the current question are read directly, so selectedOptionIndex must
            // be 0 to 3 here.
            if (currQuestion.options[selectedOptionIndex].is_correct) {
                // A correct answer advances both counters and marks the question, which submitQuiz
                // then saves as part of the answered list.
                questionCount++
                correctAnswers++
                currQuestion.is_correct = true

                // Update button UI for correct answer
                when (selectedOptionIndex) {
                    // Only the chosen option turns green; the other three keep their neutral look.
                    0 -> {
                        btnOption1.background =
                            ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_correct)
                        btnOption1.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }

                    1 -> {
                        btnOption2.background =
                            ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_correct)
                        btnOption2.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }

                    2 -> {
                        btnOption3.background =
                            ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_correct)
                        btnOption3.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }

                    3 -> {
                        btnOption4.background =
                            ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_correct)
                        btnOption4.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }

                }

                // Play correct sound or wait
                if (appSharedPref.isSoundChecked) {
                    // releaseMediaPlayer ran at the top of this method, so the player is null here
                    // and the correct clip is always loaded fresh.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, R.raw.rcorrect)
                    }
                    mediaPlayer?.start()
                    mediaPlayer?.setOnCompletionListener(PlayQuizCorrectSoundListener(this))
                } else {
                    // With sound off, a fixed 1000 ms delay before PlayQuizRefreshTask stands in
                    // for the clip's length.
                    Handler(Looper.getMainLooper()).postDelayed(
                        PlayQuizRefreshTask(this),
                        1000
                    )
                }
            } else {
                // The life label is refreshed at once, so the user sees the lost life before the
                // next question appears.
                lifeLeft--
                questionCount++
                labelLifeCount.text = lifeLeft.toString()

                // Update button UI for wrong answer
                when (selectedOptionIndex) {
                    0 -> {
                        btnOption1.background =
                            ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_wrong)
                        btnOption1.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }

                    1 -> {
                        btnOption2.background =
                            ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_wrong)
                        btnOption2.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }

                    2 -> {
                        btnOption3.background =
                            ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_wrong)
                        btnOption3.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }

                    3 -> {
                        btnOption4.background =
                            ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_wrong)
                        btnOption4.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }

                }

                // Show correct option for the wrong answer
                if (currQuestion.options[0].is_correct) {
                    // Every option flagged correct is turned green, so a question with more than
                    // one correct option shows all of them.
                    btnOption1.background =
                        ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_correct)
                    btnOption1.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
                if (currQuestion.options[1].is_correct) {
                    btnOption2.background =
                        ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_correct)
                    btnOption2.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
                if (currQuestion.options[2].is_correct) {
                    btnOption3.background =
                        ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_correct)
                    btnOption3.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
                if (currQuestion.options[3].is_correct) {
                    btnOption4.background =
                        ContextCompat.getDrawable(this, R.drawable.ic_quiz_option_correct)
                    btnOption4.setTextColor(ContextCompat.getColor(this, R.color.white))
                }

                // Play wrong sound or wait
                playWrongSound()
            }
        } else {
            // No option selected
            lifeLeft--
            questionCount++

            // Penalize for not selecting an option
            playWrongSound()
        }
    }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume, so it is stopped
     * whenever the activity is not in the foreground.
     */
    override fun onPause() {
        adView.pause()
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    override fun onDestroy() {
        // The banner is destroyed with the activity so that it stops loading and refreshing, and
        // the timers and sound stop with it.
        cancelTimers()
        releaseMediaPlayer()
        adView.destroy()
        super.onDestroy()

    }

    companion object {
        const val MAX_LIVES_UNUSED = 0 //<-- unused
    }

    /**
     * Starts true; when false, running out of lives submits the round straight away without
     * offering the dialog.
     */
    var showLifeDialog = true
}
