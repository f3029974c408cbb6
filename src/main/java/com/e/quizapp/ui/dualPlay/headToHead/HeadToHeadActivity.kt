/*
 * Runs a timed one-on-one quiz against a simulated opponent chosen from a bundled agent list, then
 * stores the finished challenge and opens the result screen. onCreate wires the view model
 * observers. opponentFound shows the match-found panel after a two second network check, userInfo
 * fills the player card, questions fills the question list, and challengeUpdated leads to the
 * result screen. Play runs in a loop: showNextQuestion shows a question and starts a ten second
 * QuestionCountdownTimer, and submitAnswer scores the answer and hands back to showNextQuestion,
 * either after a one second delay or through completion listeners on the answer sound. When the
 * index passes the question count, finishMatch simulates the opponent, saves the challenge to
 * preferences and schedules a reminder alarm. The state shared across these steps is
 * questionIndex, currQuestion, the challenge record and a single MediaPlayer.
 */
package com.e.quizapp.ui.dualPlay.headToHead

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.e.quizapp.common.ReminderBroadCast
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.AgentUser
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.data.model.Question
import com.e.quizapp.data.model.Score
import com.e.quizapp.data.model.UserProfile
import com.e.quizapp.ui.dualPlay.DualQuizResultActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.liilab.gk_quiz.BuildConfig
import com.liilab.gk_quiz.R
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple

import de.hdodenhof.circleimageview.CircleImageView

import com.rodolfonavalon.shaperipplelibrary.model.Circle

import app.ads.utils.AdUtils
import app.ads.utils.ImageLoader
import app.ads.utils.PointsUtils
import app.ads.utils.ProgressDialogHelper
import app.ads.utils.Utils
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import app.data.EventObserver
import ui.dualplay.headtohead.HeadToHeadBaseActivity
import ui.dualplay.headtohead.HeadToHeadViewModel
import ui.dualplay.headtohead.HeadToHeadViewModelFactory
import ui.dualplay.headtohead.RoundCompletionResetListener
import ui.dualplay.headtohead.SnackbarRetryClickListener
import ui.dualplay.headtohead.MatchFoundClickListener
import ui.dualplay.headtohead.InterstitialLoadCallback
import ui.dualplay.headtohead.QuestionCountdownTimer
import ui.dualplay.headtohead.HeadToHeadCloseClickListener
import ui.dualplay.headtohead.RoundCompletionListener
import ui.dualplay.headtohead.CountdownStartListener

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.UUID

import kotlin.random.Random

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class HeadToHeadActivity : HeadToHeadBaseActivity(), View.OnClickListener {

    /**
     * Holds the sound, animation and play-again settings and the challenge storage; it is created
     * first in onCreate, before anything reads it.
     */
    lateinit var appSharedPref: AppSharedPref
    private lateinit var database: AppDatabase
    /**
     * Nothing in this class assigns it, so it must be set before onCreate builds the view model
     * factory, or the lateinit read throws.
     */
    lateinit var leaderboardRepo: LeaderboardDataSource
    private lateinit var quizRepo: UserProfileRepository
    private lateinit var viewModelFactory: HeadToHeadViewModelFactory
    lateinit var viewModel: HeadToHeadViewModel
    lateinit var iconUser: CircleImageView
    lateinit var iconOpponent: CircleImageView
    lateinit var labelUserName: TextView
    lateinit var labelUserPoints: TextView
    lateinit var labelOpponentName: TextView
    private lateinit var labelQuestionCount: Button
    private lateinit var labelQuestion: HtmlTextView
    private lateinit var btnOption1: HtmlTextView
    private lateinit var btnOption2: HtmlTextView
    private lateinit var btnOption3: HtmlTextView
    private lateinit var btnOption4: HtmlTextView
    lateinit var dualAppBarLayout: AppBarLayout
    private lateinit var questionLayout: ConstraintLayout
    lateinit var quizLayout: LinearLayout
    lateinit var adViewLayout: FrameLayout
    lateinit var adView: AdView
    /**
     * Lets the layout listener send the banner request only once.
     */
    var isAdLoaded = false

    @JvmField var questionTimer: CountDownTimer? = null
    private var opponentTimer: CountDownTimer? = null
    /**
     * Reset to 10000 for each question in showNextQuestion.
     */
    var countDownMillis: Long = 0
    var matchTimeLeft: Long = 0
    /**
     * Zero-based index of the next question to show; every answer path in submitAnswer increments
     * it before showNextQuestion reads it.
     */
    private var questionIndex: Int = 0
    /**
     * Set from the first question when the list arrives and from questionList[questionIndex] in
     * showNextQuestion; reading it before either happens throws.
     */
    private lateinit var currQuestion: Question
    /**
     * Equals questionList.size; showNextQuestion ends the match once questionIndex reaches it.
     */
    var questionCount: Int = 0
    var correctAnswers: Int = 0
    private var remainingLives: Int = 3
    /**
     * Running total shown in labelUserPoints; challenge.points collects the same sums for the
     * saved result.
     */
    private var userPoints = 0
    /**
     * One player shared by every sound; a new one is created only when this is null, so
     * releaseMediaPlayer decides when the next sound gets a fresh player.
     */
    private var mediaPlayer: MediaPlayer? = null
    var questionList: List<Question> = ArrayList()
    private var userProfile: UserProfile? = null
    /**
     * Record of this match: created in onCreate, filled by the observers and submitAnswer, and
     * completed in finishMatch.
     */
    var challenge: Challenges? = null
    lateinit var ripple: ShapeRipple
    private var opponent: AgentUser? = null
    /**
     * Wall-clock milliseconds at which the answer clock starts; submitAnswer subtracts it from
     * answerTime.
     */
    var questionStartTime: Long = 0
    var answerTime: Long = 0
    /**
     * Read together with matchTimeLeft in onBackPressed to decide whether to ask before exiting.
     */
    @JvmField var isMatchRunning: Boolean = false
    private lateinit var adRequest: AdRequest
    var interstitialAd: InterstitialAd? = null
    /**
     * Shown before finishMatch runs and dismissed when the result screen opens.
     */
    val progressDialog = ProgressDialogHelper()

    // Length of the countdown between the VS screen and the first question (MatchStartCountdownTimer)
    @JvmField var remainingTime: Long = 3000L
    @JvmField var initialLayoutComplete = false

    /**
     * Maps the four option views to indexes 0 to 3 for submitAnswer; a tap returns early when
     * AdUtils.isDoubleClicked(2200) reports true.
     */
    override fun onClick(view: View?) {

        if (view == btnOption1) {
            val isDoubleClicked = AdUtils.isDoubleClicked(2200)
            if (isDoubleClicked) {
                return
            }

            submitAnswer(0)

        } else if (view == btnOption2) {

            val isDoubleClicked = AdUtils.isDoubleClicked(2200)
            if (isDoubleClicked) {
                return
            }

            submitAnswer(1)

        } else if (view == btnOption3) {

            val isDoubleClicked = AdUtils.isDoubleClicked(2200)
            if (isDoubleClicked) {
                return
            }

            submitAnswer(2)

        } else if (view == btnOption4) {

            val isDoubleClicked = AdUtils.isDoubleClicked(2200)
            if (isDoubleClicked) {
                return
            }

            submitAnswer(3)

        }
    }


    // An option of 5 means the time ran out without an answer
    fun submitAnswer(selectedOption: Int) {
        // Timers, sound and option clicks stop first, so no timer tick or second tap can act on
        // this question while its result shows.
        answerTime = System.currentTimeMillis()
        cancelTimers()
        releaseMediaPlayer()
        disableOptionClicks()

        // Seconds taken, rounded to one decimal with US symbols so the separator is a dot and
        // toFloat parses in any locale; e.g. 3456 ms gives 3.456, formatted as "3.5", and 12.3 s
        // is capped to 10.
        var selectedSecond = (answerTime - questionStartTime) / 1000f
        selectedSecond = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(
            selectedSecond
        ).toFloat()
        if (selectedSecond > 10f) {
            selectedSecond = 10f
        }
        // Every answer, option 5 included, adds its seconds here, so the list gets one entry per
        // question answered.
        challenge?.selectedSecondList?.add(selectedSecond.toString())

        // Option 5 skips all highlighting and only costs a life and advances; any other value
        // indexes currQuestion.options, which needs at least four entries.
        if (selectedOption != 5) {
            if (currQuestion.options[selectedOption].is_correct) {
                // Points come from getPointsForSecond with the rounded seconds, e.g. 3.5; the same
                // amount goes to userPoints for display and to challenge.points for the result.
                userPoints += PointsUtils.getPointsForSecond(selectedSecond)
                labelUserPoints.text = userPoints.toString()

                // Needs a non-null challenge whose points is non-null, or the !! throws.
                challenge?.points =
                    challenge?.points?.plus(PointsUtils.getPointsForSecond(selectedSecond))!!

                // Advanced before the next question is scheduled, because showNextQuestion picks
                // its question by this index.
                questionIndex++
                correctAnswers++
                currQuestion.is_correct = true
                challenge?.correct_ans = correctAnswers


                // Correct answers are recorded by question id here and wrong ones in
                // wrong_ans_list below; a timeout goes into neither list.
                challenge?.correct_ans_list?.add(currQuestion.id)
                // Only the tapped option is painted as correct; the others keep the neutral
                // background that showNextQuestion set.
                when (selectedOption) {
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

                // With sound on, the next step waits for the correct sound to finish; with sound
                // off, the next question follows one second later on the main thread.
                if (appSharedPref.isSoundChecked) {
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, R.raw.rcorrect)
                    }

                    mediaPlayer?.start()
                    // In release builds the next question comes by RoundCompletionListener
                    mediaPlayer?.setOnCompletionListener {
                        if (!BuildConfig.DEBUG) {
                            RoundCompletionListener(this).onCompletion(it)
                        } else {
                            Handler(Looper.getMainLooper())
                                .postDelayed({ showNextQuestion() }, 1000L)
                        }
                    }
                } else {
                    Handler(Looper.getMainLooper())
                        .postDelayed({ showNextQuestion() }, 1000L)
                }

            } else {

                // Here questionList[questionIndex] is the current question, because the index
                // advances only on the next line but one.
                challenge?.wrong_ans_list?.add(questionList[questionIndex].id)
                remainingLives--
                questionIndex++
                when (selectedOption) {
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

                if (currQuestion.options[0].is_correct) {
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

                // The wrong sound, or a one second delay when sound is off, leads on to the next
                // question.
                playWrongAnswerSound()
            }
        } else {
            // A timeout costs a life like a wrong answer, but it paints no option and records no
            // question id.
            remainingLives--
            questionIndex++
            playWrongAnswerSound()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_head_to_head)
        setStatusBarColor(R.color.white)
        appSharedPref = AppSharedPref(this)

        database = AppDatabase.getInstance(this)
        quizRepo = UserProfileRepository(database)
        // leaderboardRepo was injected by the activity component before onCreate (AppComponent).
        viewModelFactory = HeadToHeadViewModelFactory(quizRepo, leaderboardRepo, appSharedPref)
        viewModel = ViewModelProvider(this, viewModelFactory).get(HeadToHeadViewModel::class.java)

        adRequest = AdRequest.Builder().build()

        adViewLayout = findViewById(R.id.banner_adView)
        AdUtils.initializeMobileAds(this) { }


        // Create a new AdView dynamically
        adView = AdView(this)
        adViewLayout.addView(adView)

        // Global layout callbacks fire on every layout pass; isAdLoaded limits the banner load to
        // the first pass, after the container has been laid out.
        adViewLayout.viewTreeObserver.addOnGlobalLayoutListener {
            if (!isAdLoaded) {
                AdUtils.loadBannerAd(
                    this,
                    adView,
                    adRequest,
                    getString(R.string.admob_banner_id)
                )
                isAdLoaded = true
            }
        }


        labelQuestionCount = findViewById(R.id.labelQuestionCount)
        labelQuestion = findViewById(R.id.labelQuestion)
        btnOption1 = findViewById(R.id.btnOption1)
        btnOption2 = findViewById(R.id.btnOption2)
        btnOption3 = findViewById(R.id.btnOption3)
        btnOption4 = findViewById(R.id.btnOption4)
        iconUser = findViewById(R.id.iconUser)
        iconOpponent = findViewById(R.id.iconOpponent)
        labelUserName = findViewById(R.id.labelUserName)
        labelUserPoints = findViewById(R.id.labelUserPoints)
        labelOpponentName = findViewById(R.id.labelOpponentName)
        val labelOpponentPoints: TextView = findViewById(R.id.labelOpponentPoints)
        questionLayout = findViewById(R.id.questionLayout)
        quizLayout = findViewById(R.id.quizLayout)
        dualAppBarLayout = findViewById(R.id.dualAppBarLayout)

        // Registered before challenge is created further down; LiveData delivers to an activity
        // owner only once it has started, so challenge is assigned by the time this runs.
        viewModel.opponentFound.observe(this, EventObserver {


            opponent = it
            challenge?.opponent_name = opponent?.user_name
            challenge?.opponent_email = opponent?.email
            challenge?.opponent_image = opponent?.avatar

            ImageLoader.loadAvatar(iconOpponent, opponent?.avatar)
            labelOpponentName.text = opponent?.user_name
            findViewById<View>(R.id.contentMatchFound).findViewById<TextView>(R.id.contentOpponentName).text =
                opponent?.user_name
            ImageLoader.loadAvatar(findViewById<View>(R.id.contentMatchFound).findViewById<CircleImageView>(R.id.contentOpponentIcon), opponent?.avatar)
            opponent?.country_flag
            ImageLoader.loadFlag(findViewById<View>(R.id.contentMatchFound).findViewById<CircleImageView>(R.id.contentOpponentFlagIcon))


            // Two seconds after the opponent arrives, a network check chooses between the
            // match-found panel and an indefinite Retry snackbar.
            Handler(Looper.getMainLooper()).postDelayed({

                if (!AdUtils.isNetworkAvailable(this)) {
                    findViewById<View>(R.id.contentPlayerSearching).visibility = View.GONE

                    val snackMessage = "No Internet Found ! "
                    val duration = Snackbar.LENGTH_INDEFINITE
                    val actionMessage = "Retry"

                    // Retry shows the searching panel again and asks for the same opponent by
                    // email; opponent was set at the top of this observer, so the !! has a value.
                    Snackbar.make(findViewById(android.R.id.content), snackMessage, duration)
                        .setAction(actionMessage) {
                            findViewById<View>(R.id.contentPlayerSearching).visibility = View.VISIBLE
                            quizRepo.let {
                                viewModel.findOpponent(opponent!!.email,
                                    true
                                )
                            }
                        }
                        .setActionTextColor(Color.WHITE)
                        .show()

                } else {
                    setStatusBarColor(R.color.headToHead)
                    findViewById<View>(R.id.contentPlayerSearching).visibility = View.GONE
                    findViewById<View>(R.id.contentMatchFound).visibility = View.VISIBLE

                    // startMatch only sets entry animations on the match-found views; it loads no
                    // question.
                    startMatch()
                }
            }, 2000L)

        })

        // The message depends on network state; onBackPressed then closes the screen, with no exit
        // dialog unless isMatchRunning is already true.
        viewModel.opponentNotFound.observe(this, EventObserver {

            if (AdUtils.isNetworkAvailable(this))
            {
                showMessage(this@HeadToHeadActivity, "No Opponent Found !")
            }else{
                showMessage(this@HeadToHeadActivity, "No Internet Found !")
            }
            this@HeadToHeadActivity.onBackPressed()
        })

        viewModel.opponentUpdated.observe(this, EventObserver {
            opponent = it
        })

        // A fresh game parses agent.json into an array, shuffles it and sends the first agent's
        // email to findOpponent, so the asset needs at least one entry; play-again hides the
        // search panel and reveals the question area after 500 ms.
        if (!appSharedPref.isPlayAgain) {
            val jsonFileString = Utils.getJsonDataFromAsset(applicationContext, "agent.json")
            val gson = GsonBuilder().create()
            val agentuser = gson.fromJson(jsonFileString, Array<AgentUser>::class.java).toMutableList()
            agentuser.shuffle()
            val randomAgent = agentuser[DEFAULT_INDEX]
            viewModel.findOpponent(randomAgent.email, true)
        } else {
            findViewById<View>(R.id.contentPlayerSearching).visibility = View.GONE
            setStatusBarColor(R.color.headToHead)
            Handler(Looper.getMainLooper()).postDelayed({

                findViewById<View>(R.id.layoutLastQuestion).visibility = View.GONE
                findViewById<View>(R.id.contentQuestion).visibility = View.VISIBLE
                findViewById<View>(R.id.lifeLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.dualAppBarLayout).background = ContextCompat.getDrawable(this, R.drawable.bg_top)

                setStatusBarColor(R.color.headToHead)
            }, 500)
        }


        var gson = Gson()
        var score: Score? =
            gson.fromJson(appSharedPref.getYourRank(), Score::class.java)

        gson = Gson()
        score = gson.fromJson(appSharedPref.getYourRank(), Score::class.java)

        gson = Gson()
        score = gson.fromJson(appSharedPref.getYourRank(), Score::class.java)


        // Copies the player's identity into challenge; the id is cleared here and replaced by a
        // generated one in finishMatch.
        viewModel.userInfo.observe(this, EventObserver {
            userProfile = it

            challenge?.id = ""
            challenge?.name = userProfile?.name
            challenge?.userId = userProfile?.user_id
            challenge?.image = userProfile?.image

            ImageLoader.loadAvatar(iconUser, userProfile?.image)
            labelUserName.text = userProfile?.name
            labelUserPoints.text = getString(R.string._0)
            findViewById<View>(R.id.contentMatchFound).findViewById<TextView>(R.id.labelUserName).text =
                userProfile?.name
            ImageLoader.loadAvatar(findViewById<View>(R.id.contentMatchFound).findViewById<CircleImageView>(R.id.contenUserIcon), userProfile?.image)
            ImageLoader.loadFlag(findViewById<View>(R.id.contentMatchFound).findViewById<CircleImageView>(R.id.contentUserFlagIcon))


        })

        viewModel.fetchUserInfo()

        // When the view model reports the challenge update, the dialog closes, the result activity
        // opens, and this one finishes before the interstitial is shown.
        viewModel.challengeUpdated.observe(this, EventObserver {
            progressDialog.dismissProgressDialog()
            startActivity(Intent(this, DualQuizResultActivity::class.java))
            finish()
            showInterstitialAd(Unit)
        })

        // An empty list leaves currQuestion unset and questionCount at 0, so the first
        // showNextQuestion goes straight to the finishing branch.
        viewModel.questions.observe(this, EventObserver {
            questionList = it

            questionCount = questionList.size
            if (questionList.isNotEmpty()) currQuestion = questionList[0]
        })

        viewModel.fetchQuestions()

        // Only the creation time is set now; the observers and finishMatch fill in the rest.
        challenge = Challenges(
            create_at = System.currentTimeMillis()
        )

        // showNextQuestion sets these again for each question, because disableOptionClicks clears
        // them after every answer.
        btnOption1.setOnClickListener(this)
        btnOption2.setOnClickListener(this)
        btnOption3.setOnClickListener(this)
        btnOption4.setOnClickListener(this)

        ripple = findViewById(R.id.ripple)
        ripple.setRippleShape(Circle())

        // post defers startRipple until the queued message runs after the view is attached.
        ripple.post { ripple.startRipple() }

        findViewById<View>(R.id.contentPlayerSearching).findViewById<TextView>(R.id.searchingCancel)
            .setOnClickListener(HeadToHeadCloseClickListener(this))

        findViewById<View>(R.id.contentMatchFound).findViewById<Button>(R.id.startHeadToHead)
            .setOnClickListener(MatchFoundClickListener(this))

        // On creation no ad is held yet, so a single load request goes out, and its outcome is
        // passed to InterstitialLoadCallback.
        if (interstitialAd == null) {
            InterstitialAd.load(
                this,
                getString(R.string.admob_interstitial_id),
                adRequest,
                InterstitialLoadCallback(this)
            )
        }
    }

    /**
     * window.statusBarColor exists from API 21; older versions keep their default color.
     */
    fun setStatusBarColor(colorResId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, colorResId)
        }
    }

    /**
     * Shows the ad only if one is held; the callback clears the reference once it has shown, so
     * later calls do nothing until another ad is stored.
     */
    fun showInterstitialAd(onAdDismissed: Unit) {
        if (interstitialAd != null) {
            interstitialAd?.show(this)
            interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                // The shown ad cannot be reused
                override fun onAdShowedFullScreenContent() {
                    interstitialAd = null
                }

                override fun onAdDismissedFullScreenContent() {}

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
            })
        }
    }


    fun showNextQuestion() {

        // With 10000 ms, sec is 10 % 60 = 10, so the label reads 10 before the timer's first tick.
        countDownMillis = 10000L
        // Used by the sound-off path; with sound on, the completion listener sets it again when
        // the timer actually starts.
        questionStartTime = System.currentTimeMillis()
        val sec = (countDownMillis / 1000).toInt() % 60
        val timeLeftFormatted: String =
            java.lang.String.format(Locale.getDefault(), "%01d", sec)
        val labelCountDownTimer =
            findViewById<TextView>(R.id.labelCountDownTimer)
        labelCountDownTimer.text = timeLeftFormatted


        if (questionIndex < questionCount) {
            if (appSharedPref.isSoundChecked) {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.rstart)
                }
                mediaPlayer?.start()
                // With sound on, the countdown timer and the answer time start only after the
                // start sound finishes.
                mediaPlayer?.setOnCompletionListener {
                    countDownMillis = 10000L
                    questionStartTime = System.currentTimeMillis()

                    // The timer starts inside the start-sound completion, so the time the sound
                    // takes to play is not counted against the player.
                    questionTimer = QuestionCountdownTimer(this, countDownMillis).start()
                }
            } else {
                prepareRound()
                // With sound off the timer starts at once, counting from the questionStartTime set
                // at the top.
                questionTimer = QuestionCountdownTimer(this, countDownMillis).start()
            }

            // Clears last round's correct and wrong backgrounds.
            btnOption1.background = ContextCompat.getDrawable(this, R.drawable.dual_option_bg)
            btnOption2.background = ContextCompat.getDrawable(this, R.drawable.dual_option_bg)
            btnOption3.background = ContextCompat.getDrawable(this, R.drawable.dual_option_bg)
            btnOption4.background = ContextCompat.getDrawable(this, R.drawable.dual_option_bg)

            // Follows questionIndex, which submitAnswer has already advanced; options 0 to 3 must
            // exist.
            currQuestion = questionList[questionIndex]
            labelQuestion.setBackgroundColor(Color.parseColor("#897AEC"))
            labelQuestion.setHtml(currQuestion.question, HtmlHttpImageGetter(labelQuestion, null, false))
            btnOption1.setHtml(currQuestion.options[0].option, HtmlHttpImageGetter(btnOption1, null, false))
            btnOption2.setHtml(currQuestion.options[1].option, HtmlHttpImageGetter(btnOption2, null, false))
            btnOption3.setHtml(currQuestion.options[2].option, HtmlHttpImageGetter(btnOption3, null, false))
            btnOption4.setHtml(currQuestion.options[3].option, HtmlHttpImageGetter(btnOption4, null, false))

            // Shown one-based: index 2 of 10 questions reads 3 / 10.
            labelQuestionCount.text =
                (questionIndex + 1).toString() + " / " + questionCount

            btnOption1.setOnClickListener(this)
            btnOption2.setOnClickListener(this)
            btnOption3.setOnClickListener(this)
            btnOption4.setOnClickListener(this)
        } else {
            // Clicks stay off while finishing, so a late tap cannot reach submitAnswer with an
            // index past the list.
            disableOptionClicks()
            quizLayout.isClickable = false

            // Finishing needs the network; without it an indefinite snackbar offers Retry through
            // SnackbarRetryClickListener.
            if (AdUtils.isNetworkAvailable(this)) {
                progressDialog.showProgressDialog(this, null)
                finishMatch()
            } else {
                val snackMessage = "No Internet Found ! "
                val duration = Snackbar.LENGTH_INDEFINITE
                val actionMessage = "Retry"

                val snackbar = Snackbar.make(findViewById(android.R.id.content), snackMessage, duration)
                snackbar.setAction(actionMessage, SnackbarRetryClickListener(this, snackbar))
                snackbar.show()
            }
        }
    }


    fun finishMatch() {

        // From here on the record is read and written through PointsUtils.currentChallenges.
        PointsUtils.currentChallenges = challenge

        // The opponent's answers are simulated from the agent's accuracy
        var delay = opponent?.accuracy

        // An agent with no accuracy is treated as 30.
        if (delay == null) {
            delay = 30
        }

        val accuracy = delay
        val questionSize = 100
        var opponentPoints = 0

        for (question in questionList) {

            val correct = question.id
            // nextInt(1, 10) yields 1 to 9 and nextFloat adds a value in [0, 1), so the time lies
            // in [1, 10); e.g. 4 + 0.37 gives 4.37, which goes through roundToOneDecimal before
            // scoring.
            val selectRandom = Random.nextInt(1, 10) + Random.nextFloat()

            val opponentSecond =
                PointsUtils.roundToOneDecimal(selectRandom)

            PointsUtils.currentChallenges?.opponent_selectedSecondList?.add(
                opponentSecond.toString()
            )

            val generatedPoints = PointsUtils.getPointsForSecond(opponentSecond)

            // The 100 slots hold generatedPoints in the first accuracy slots and 0 in the rest;
            // after the shuffle, slot 0 decides the answer, so accuracy 30 makes about 30 in 100
            // answers correct. Accuracy of 100 or more makes every slot score, and 0 or less makes
            // none score.
            val list = (1..questionSize).mapIndexed { index, i ->
                if (index < accuracy) {
                    generatedPoints
                } else {
                    0
                }
            }.toMutableList()

            list.shuffle()

            // A zero in slot 0 counts as wrong, which also happens whenever generatedPoints is
            // itself 0.
            if (list[DEFAULT_INDEX] == 0) {
                PointsUtils.currentChallenges?.opponent_wrong_ans_list?.add(
                    correct
                )
            } else {
                PointsUtils.currentChallenges?.opponent_correct_ans_list?.add(
                    correct
                )
                PointsUtils.currentChallenges?.opponent_correct_ans =
                    PointsUtils.currentChallenges?.opponent_correct_ans!! + 1
            }

            opponentPoints += list[DEFAULT_INDEX]
        }

        PointsUtils.currentChallenges?.opponent_points = opponentPoints

        val res = PointsUtils.currentChallenges

        // Only a strictly higher player score sets winOrNot; a tie or a loss leaves the field at
        // its existing value.
        if (res != null && res.points > res.opponent_points) {
            res.winOrNot = true
        }

        // Get the list of random millisecond values
        val randomMillisecondValues = listOf(60000L, 90000L, 120000L, 150000L)

        // Randomly select one value from the list
        val randomTime = randomMillisecondValues.shuffled()[DEFAULT_INDEX]

        // The result time lies 1, 1.5, 2 or 2.5 minutes ahead, chosen by shuffling the four values
        // and taking the first; the alarm below uses the same randomTime.
        res?.expected_result_time = System.currentTimeMillis() + randomTime

        var uuidString = UUID.randomUUID().toString()
        // A UUID string has 36 characters in 8-4-4-4-12 groups; the first 28 keep four groups plus
        // the first four characters of the last group, dashes included.
        uuidString = uuidString.substring(0, 28)

        res?.id = uuidString

        // The new id becomes a preference key holding false.
        appSharedPref.preferences.putBoolean(res!!.id, false)

        // The challenge JSON, the question list and the from-result flag are saved before the view
        // model call and the result screen.
        var json = Gson().toJson(res)
        appSharedPref.setChallenge(json)

        val toJson1 = Gson().toJson(questionList)
        appSharedPref.setEncodeQuizList(toJson1)
        appSharedPref.setFromQuizResult(true)

        viewModel.updateDualChallenges(res)

        val challenges_ : MutableList<Challenges> = ArrayList()

        // The queue is a JSON array of challenges: an existing one is parsed, res is appended and
        // the array is written back; an empty string starts a new one-element array.
        val existingJson = appSharedPref.getChallengesQueue()

        if (existingJson.isNotEmpty()) {
            val entries = Gson().fromJson(existingJson, Array<Challenges>::class.java)

            val challenges__ : MutableList<Challenges> = ArrayList()

            challenges__.addAll(entries.toList())

            challenges__.add(res)

            val json__ = Gson().toJson(challenges__)

            appSharedPref.setChallengesQueue(json__)

        }else{

            challenges_.add(res)
            val json1 = Gson().toJson(challenges_)
            appSharedPref.setChallengesQueue(json1)
        }

        val current = System.currentTimeMillis()

        Log.d("HeadToHeadActivity", "sendNotification: " + randomTime)
        // The broadcast carries the challenge JSON under "challenge" for ReminderBroadCast.
        val intent = Intent(this, ReminderBroadCast::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("challenge", Gson().toJson(res))
        }
        // Request codes are drawn from 0 to 99; with FLAG_UPDATE_CURRENT, a pending broadcast with
        // the same code and a matching intent is reused and takes this intent's extras.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            Random.nextInt(100),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // setExactAndAllowWhileIdle, available from API 23, can fire during Doze; older versions
        // use setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                current + randomTime,
                pendingIntent
            )
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, current + randomTime, pendingIntent)
        }

        appSharedPref.id = 0
        appSharedPref.point = 0

        // The same dismiss, open-result, finish and interstitial sequence that the
        // challengeUpdated observer runs.
        progressDialog.dismissProgressDialog()
        startActivity(Intent(this, DualQuizResultActivity::class.java))
        finish()
        showInterstitialAd(Unit)
    }

    /**
     * With sound on, a player with the countdown sound is created only if none is held, and
     * CountdownStartListener gets its completion; with sound off, nothing happens.
     */
    fun prepareRound() {
        if (appSharedPref.isSoundChecked) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.rcountdown)
            }
            mediaPlayer?.start()
            mediaPlayer?.setOnCompletionListener(CountdownStartListener(this))
        }
    }

    /**
     * Shared by wrong answers and timeouts; with sound on, RoundCompletionResetListener takes over
     * on completion, and otherwise the next question comes after one second.
     */
    fun playWrongAnswerSound() {
        if (appSharedPref.isSoundChecked) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.rwrong)
            }
            mediaPlayer?.start()
            mediaPlayer?.setOnCompletionListener(RoundCompletionResetListener(this))
        } else {
            Handler(Looper.getMainLooper())
                .postDelayed({ showNextQuestion() }, 1000L)
        }
    }

    /**
     * Null timers are skipped, so this can run before any timer has started.
     */
    fun cancelTimers() {
        questionTimer?.cancel()
        opponentTimer?.cancel()
    }

    /**
     * The field is nulled after release, so the next sound step creates a new player rather than
     * touching a released one.
     */
    fun releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * No taps register between an answer and the next showNextQuestion, which sets the listeners
     * again.
     */
    private fun disableOptionClicks() {
        btnOption1.setOnClickListener(null)
        btnOption2.setOnClickListener(null)
        btnOption3.setOnClickListener(null)
        btnOption4.setOnClickListener(null)
    }


    /**
     * Runs only when animations are enabled: the layout, the counter and options 1 and 3 share one
     * left_animation instance, while options 2 and 4 share push_right_in.
     */
    fun animateQuestionIn() {

        if (appSharedPref.isAnimationChecked) {

            val slide_down = AnimationUtils.loadAnimation(
                this,
                R.anim.left_animation
            )

            val slide_up = AnimationUtils.loadAnimation(
                this,
                R.anim.push_right_in
            )

            questionLayout.animation = slide_down
            labelQuestionCount.animation = slide_down
            btnOption1.animation = slide_down
            btnOption2.animation = slide_up
            btnOption3.animation = slide_down
            btnOption4.animation = slide_up
        }
    }

    /**
     * Player-side views get left_animation, opponent-side views right_in, the frame and shadow a
     * fade, the VS image push_down_in and the start button bottom_to_original; each loaded
     * animation is shared by all views that get it.
     */
    fun startMatch() {

        val slide_down = AnimationUtils.loadAnimation(
            this,
            R.anim.left_animation
        )

        val slide_up = AnimationUtils.loadAnimation(
            this,
            R.anim.right_in
        )

        val slide_button = AnimationUtils.loadAnimation(
            this,
            R.anim.bottom_to_original
        )

        val fadeIn = AnimationUtils.loadAnimation(
            this,
            R.anim.fade_in_animation
        )

        val topSlideIn = AnimationUtils.loadAnimation(
            this,
            R.anim.push_down_in
        )


        findViewById<View>(R.id.contentMatchFound).findViewById<CircleImageView>(R.id.contenUserIcon)
            .animation = slide_down

        findViewById<View>(R.id.contentMatchFound).findViewById<CircleImageView>(R.id.contentUserFlagIcon)
            .animation = slide_down

        findViewById<View>(R.id.contentMatchFound).findViewById<TextView>(R.id.labelUserName).animation =
            slide_down

        findViewById<View>(R.id.contentMatchFound).findViewById<CircleImageView>(R.id.contentOpponentIcon)
            .animation = slide_up

        findViewById<View>(R.id.contentMatchFound).findViewById<CircleImageView>(R.id.contentOpponentFlagIcon)
            .animation = slide_up

        findViewById<View>(R.id.contentMatchFound).findViewById<TextView>(R.id.contentOpponentName).animation =
            slide_up

        findViewById<View>(R.id.contentMatchFound).findViewById<FrameLayout>(R.id.contentFrameLayout)
            .animation = fadeIn

        findViewById<View>(R.id.contentMatchFound).findViewById<ImageView>(R.id.winShado)
            .animation = fadeIn

        findViewById<View>(R.id.contentMatchFound).findViewById<ImageView>(R.id.vs).animation =
            topSlideIn

        findViewById<View>(R.id.contentMatchFound).findViewById<Button>(R.id.startHeadToHead)
            .animation = slide_button

    }


    /**
     * The exit dialog appears only while isMatchRunning is true and matchTimeLeft is 0 or less;
     * otherwise sound and timers stop and the screen closes at once.
     */
    override fun onBackPressed() {
        if (matchTimeLeft <= 0 && isMatchRunning) {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_exit_headtohead)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val btnSuccessDialogExit = dialog.findViewById<Button>(R.id.buttonExit)
            val btnSuccessDialogCancel = dialog.findViewById<Button>(R.id.buttonCancel)
            btnSuccessDialogExit.setOnClickListener {
                dialog.dismiss()

                releaseMediaPlayer()
                cancelTimers()
                finish()
            }
            btnSuccessDialogCancel.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()

        } else {
            releaseMediaPlayer()
            cancelTimers()

            finish()
        }

    }

    /**
     * Timers and the player are cleaned up only when a question timer has been created; the banner
     * is destroyed in every case.
     */
    override fun onDestroy() {
        if (questionTimer != null) {
            cancelTimers()
            releaseMediaPlayer()
        }
        adView.destroy()
        super.onDestroy()
    }
    /**
     * The banner pauses and resumes along with the activity.
     */
    override fun onPause() {
        adView.pause()
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        adView.resume()
    }


    companion object {
        /**
         * Index used to take the first element after a shuffle.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Shows a long Snackbar on the activity's content root; the opponentNotFound observer uses
         * it for search failures.
         */
        @JvmStatic fun showMessage(activity: HeadToHeadActivity, message: String) {
            val snackMessage = message
            val duration = Snackbar.LENGTH_LONG

            Snackbar.make(activity.findViewById(android.R.id.content), snackMessage, duration)
                .show()

        }
    }

}
