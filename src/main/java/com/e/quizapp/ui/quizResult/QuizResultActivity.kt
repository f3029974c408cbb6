/*
 * Shows the score screen after a quiz. In one pass of onCreate it reads the stored correct-answer
 * count, question count, serialized question list and timing values from AppSharedPref. It then
 * works out a percentage and point totals and fills the labels and images to match. A draggable
 * bottom sheet holds the answer list, and the sheet's state decides whether the main scroll view
 * is visible. Delayed runnables on the main looper hide the congratulation animation and open a
 * level-up dialog, while the banner AdView follows the activity's pause, resume and destroy calls.
 */
package com.e.quizapp.ui.quizResult

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import app.ads.utils.AdUtils
import app.answersheet.adapter.AdBannerLayoutListener
import app.answersheet.adapter.AnswerSheetAdapter
import app.answersheet.adapter.BottomSheetToggleListener
import app.answersheet.adapter.EmptyAdListener
import app.answersheet.adapter.HideCongratsRunnable
import app.answersheet.adapter.LevelUpDialogRunnable
import app.answersheet.adapter.OpenRankListListener
import app.answersheet.adapter.PlayQuizClickListener
import com.e.quizapp.data.model.Question
import app.data.prefs.AppSharedPref
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.liilab.gk_quiz.R
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class QuizResultActivity : AppCompatActivity() {
    companion object {
        /**
         * Fallback used when the stored correct-answer count is missing.
         */
        const val ZERO_VALUE = 0
        const val initMarker = ZERO_VALUE
    }


    lateinit var labelPreparation: TextView
    lateinit var labelCorrectAns: TextView
    lateinit var labelTimeBonus: TextView
    lateinit var labelPoints: TextView
    lateinit var labelTotalPoints: TextView
    lateinit var buttonRankList: TextView
    lateinit var correctProgressBar: ProgressBar
    lateinit var buttonTryAgain: TextView
    lateinit var imageGameProgress: ImageView
    lateinit var adViewLayout: FrameLayout
    lateinit var adView: AdView
    var isCongratsShown: Boolean = false
    /** Set by AdBannerLayoutListener once the banner is set up. */
    @JvmField var initialLayoutComplete = false
    lateinit var appSharedPref: AppSharedPref
    var quizList: String? = null
    lateinit var mCustomBottomSheet: ConstraintLayout
    lateinit var mBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    lateinit var mHeaderLayout: ConstraintLayout
    lateinit var rootLayout: ScrollView
    lateinit var pointsLayout: ConstraintLayout
    lateinit var arrowIcon: ImageView
    lateinit var answerSheetRecyclerView: RecyclerView
    lateinit var adapter: AnswerSheetAdapter
    /**
     * The starting value is always replaced in onCreate before any percentage or points are
     * computed.
     */
    var correctAnswers: Float = 5f
    /**
     * Makes the Lottie view visible and schedules HideCongratsRunnable 8000 ms later on the main
     * thread. It is called from both passing branches of onCreate, so it runs once per screen.
     */
    private fun showCongratsAnimation() {
        val congratsView = findViewById<LottieAnimationView>(R.id.congrats)
        congratsView.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed(
            HideCongratsRunnable(this),
            8000
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_result)
        // The status bar color setter exists only from API 21 on, so older devices keep the
        // theme's default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        }
        adViewLayout = findViewById(R.id.banner_adview)
        AdUtils.initializeMobileAds(this, EmptyAdListener.instance)
        // The AdView is built in code and placed inside the banner frame. AdBannerLayoutListener
        // is attached to the frame's layout pass, so it runs only after the frame has been laid
        // out.
        adView = AdView(this)
        adViewLayout.addView(adView)
        val viewTreeObserver = adViewLayout.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(AdBannerLayoutListener(this))
        appSharedPref = AppSharedPref(this)
        correctAnswers = appSharedPref.preferences.getInt("QuizCorrectAns", ZERO_VALUE).toFloat()
        quizList = appSharedPref.preferences.getString("QuizList")
        mCustomBottomSheet = findViewById(R.id.quizResultBottomSheet)

        // Get the BottomSheetBehavior
        val layoutParams = mCustomBottomSheet.layoutParams
        // The sheet must be a direct child of a CoordinatorLayout whose params carry a
        // BottomSheetBehavior. If either check fails, onCreate throws and the activity cannot
        // start.
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior
            if (behavior is BottomSheetBehavior<*>) {
                @Suppress("UNCHECKED_CAST")
                mBottomSheetBehavior = behavior as BottomSheetBehavior<ConstraintLayout>

            } else {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            }
        } else {
            throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }
        mHeaderLayout = findViewById(R.id.header_layout)
        arrowIcon = findViewById(R.id.arrowIcon)
        answerSheetRecyclerView = findViewById(R.id.answerSheetRecyclerView)
        imageGameProgress = findViewById(R.id.imageGameProgress)
        mHeaderLayout.setOnClickListener(BottomSheetToggleListener(this))
        mBottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // The result content stays visible only while the sheet is collapsed. Expanded,
            // dragging or settling states all hide it, which keeps it from showing through the
            // open sheet. rootLayout is assigned further down in onCreate, before any state change
            // can fire.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    rootLayout.visibility = View.VISIBLE

                } else {
                    rootLayout.visibility = View.INVISIBLE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset goes from 0 (collapsed) to 1 (expanded), so the arrow turns from 0
                // to 180 degrees. For example, a half-open sheet at 0.5 gives 90 degrees.
                arrowIcon.rotation = slideOffset * 180

            }
        })
        labelPreparation = findViewById(R.id.labelPreparation)
        labelCorrectAns = findViewById(R.id.labelCorrectAns)
        labelTimeBonus = findViewById(R.id.labelTimeBonus)
        labelPoints = findViewById(R.id.labelPoints)
        buttonRankList = findViewById(R.id.buttonRankList)
        labelTotalPoints = findViewById(R.id.labelTotalPoints)
        correctProgressBar = findViewById(R.id.correctProgressBar)
        buttonTryAgain = findViewById(R.id.buttonTryAgain)
        rootLayout = findViewById(R.id.root_layout)
        pointsLayout = findViewById(R.id.pointsLayout)
        // The x2 badge starts hidden and is shown only for a perfect score below.
        val doubleXTwo: TextView = findViewById(R.id.x2)
        doubleXTwo.visibility = View.GONE

        val gSon = Gson()
        val qzData: Array<Question> =
            gSon.fromJson(quizList, Array<Question>::class.java)
        val questions: MutableList<Question> = qzData.toMutableList()
        // Float division by the stored question count. For example, 7 correct out of 10 gives
        // 70.0. If SIZEQ were stored as 0, the result would be Infinity or NaN rather than an
        // exception.
        val totalQuestions: Int = appSharedPref.preferences.getInt("SIZEQ", 1)
        val correctPercentage: Float = (correctAnswers / totalQuestions) * 100
        labelCorrectAns.text = "${correctPercentage.toInt()}%"
        correctProgressBar.progress = correctPercentage.toInt()
        // 70 percent is the pass mark: only then are points shown and computed.
        if ((correctPercentage) >= 70) {
            pointsLayout.visibility = View.VISIBLE
            var timeBonus = 0
            // The bonus multiplier shrinks as the chosen quiz time grows: ×4 for 60 s, ×2 for 90 s
            // and ×1 for 120 s. Any other duration gives no bonus.
            if (appSharedPref.quizTimeSelect == 60) {
                timeBonus = appSharedPref.remainingTime * 4
            }
            if (appSharedPref.quizTimeSelect == 90) {
                timeBonus = appSharedPref.remainingTime * 2
            }
            if (appSharedPref.quizTimeSelect == 120) {
                timeBonus = appSharedPref.remainingTime
            }
            // Ten points per correct answer plus the time bonus. For example, 8 correct in a 90 s
            // quiz with 20 s left gives 80 + 40 = 120.
            var totalPoints = appSharedPref.preferences.getInt("QuizCorrectAns", ZERO_VALUE) * 10 + timeBonus
            // A perfect score doubles only the total. For example, 10 correct in a 60 s quiz with
            // 10 s left gives (100 + 40) × 2 = 280, while the answer and bonus labels still show
            // 100 and 40.
            if (correctPercentage >= 100) {
                totalPoints *= 2
                doubleXTwo.visibility = View.VISIBLE
            }
            labelTimeBonus.text = "$timeBonus PTS"
            labelPoints.text = "${(correctAnswers * 10).toInt()} PTS"
            labelTotalPoints.text = "$totalPoints PTS"
        } else {
            pointsLayout.visibility = View.GONE
            // Below the pass mark all three point labels show the same zero-points string.
            labelTimeBonus.text = getString(R.string.o_pts)
            labelPoints.text = getString(R.string.o_pts)
            labelTotalPoints.text = getString(R.string.o_pts)

        }

        // The two passing bands differ only in their message. Below 70 percent the layout's
        // default label, image and visible try-again button are left as they are.
        if (correctPercentage >= 70 && correctPercentage < 90) {

            labelPreparation.text = getString(R.string.doing_great)
            imageGameProgress.setImageResource(R.drawable.ic_stage_complete)
            buttonTryAgain.visibility = View.INVISIBLE
            showCongratsAnimation()

        } else if (correctPercentage >= 90) {
            labelPreparation.text = getString(R.string.progress_impressing)
            imageGameProgress.setImageResource(R.drawable.ic_stage_complete)
            buttonTryAgain.visibility = View.INVISIBLE
            showCongratsAnimation()
        }

        // Any nonzero stored level triggers the celebration.
        if (appSharedPref.level != 0) {
            val konfetti = findViewById<KonfettiView>(R.id.viewKonfetti)
            konfetti.visibility = View.VISIBLE
            val party = konfetti.build()
            val color = intArrayOf(
                ContextCompat.getColor(this, R.color.colorPrimary), Color.RED,
                ContextCompat.getColor(this, R.color.blue_600)
            )
            party
                .addColors(*color)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.Square, Shape.Circle)
                .addSizes(Size(12))
                .setPosition(-50f, konfetti.width + 50f, -50f, -50f)
                .streamFor(300, 5000L)

            val party1 = konfetti.build()
            val color1 = intArrayOf(
                ContextCompat.getColor(this, R.color.rank_color), Color.RED,
                ContextCompat.getColor(this, R.color.colorPrimary)
            )
            // Second effect: a single burst of 100 particles from a point centered horizontally, a
            // third of the way down the view. It mixes two particle sizes.
            party1
                .addColors(*color1)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.Square, Shape.Circle)
                .addSizes(Size(12), Size(16, 6f))
                .setPosition(
                    konfetti.x + konfetti.width / 2, konfetti.y + konfetti.height / 3
                )
                .burst(100)
            // The 4 s delay lets most of the 5 s confetti stream play before the level-up dialog
            // appears. The Handler is not cancelled; the runnable shows nothing if the activity
            // finishes first.
            Handler(Looper.getMainLooper()).postDelayed(
                LevelUpDialogRunnable(this),
                4000
            )
        }

        // Both buttons get listeners that take this activity, and the listeners handle the
        // navigation.
        buttonTryAgain.setOnClickListener(PlayQuizClickListener(this))
        buttonRankList.setOnClickListener(OpenRankListListener(this))
        adapter = AnswerSheetAdapter(this)
        // Fixed size means changes to the adapter contents do not resize the RecyclerView.
        answerSheetRecyclerView.setHasFixedSize(true)
        // With nested scrolling off, drags on the list are not passed to an outer scrolling
        // parent.
        ViewCompat.setNestedScrollingEnabled(answerSheetRecyclerView, false)
        answerSheetRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        answerSheetRecyclerView.adapter = adapter
        // The whole parsed list is handed over once. notifyDataSetChanged then redraws every row.
        adapter.setAnswerSheetList(questions)
        adapter.notifyDataSetChanged()
        Log.d("QuizResultActivity", "onCreate: ${questions.size}")
        // An empty stored list shows a placeholder label, while the sheet and its list remain in
        // place.
        if (questions.isEmpty()) {
            findViewById<TextView>(R.id.labelNoQuestion).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Releases the banner before the activity is torn down. This needs adView to have been
        // created in onCreate.
        adView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Pauses the banner before the activity pauses. onResume restores it only after
        // super.onResume.
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }
}
