/*
 * Shows the outcome of one head-to-head challenge and offers a rematch and sharing. onCreate
 * decodes the Challenges JSON kept in AppSharedPref. It fills in both players' names, points and
 * avatars, picks the title from a per-challenge prefs flag and winOrNot, and hands each button to
 * a listener object built with this activity. The capture helpers share the background field:
 * prepareForCapture saves the layout's background and paints it white, getBitmapFromView renders
 * the layout, and restoreAfterCapture puts the saved drawable back, so they belong in that order.
 */
package com.e.quizapp.ui.dualPlay.challengesResult

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity
import com.google.gson.Gson
import com.liilab.gk_quiz.R
import app.ads.utils.ImageLoader
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.ui.dualplay.challengesresult.listener.ChallengesResultBaseActivity
import app.ui.dualplay.challengesresult.listener.ResultCloseClickListener
import app.ui.dualplay.challengesresult.listener.ResultDismissClickListener
import app.ui.dualplay.challengesresult.listener.ResultNextClickListener
import app.ui.dualplay.challengesresult.listener.ResultRetryClickListener
import app.ui.dualplay.challengesresult.listener.ShareResultClickListener
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File

class ChallengesResultActivity : ChallengesResultBaseActivity() {

    lateinit var leaderboardRepo: LeaderboardDataSource
    lateinit var appSharedPref: AppSharedPref
    lateinit var rootChallengeResultLayout: ConstraintLayout
    private var background: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenges_result)
        // Must be set before anything reads prefs; the title logic and restartQuiz both rely on
        // this lateinit field.
        appSharedPref = AppSharedPref(this)
        rootChallengeResultLayout = findViewById(R.id.rootChallengeResultLayout)

        // The challenge is handed over in prefs "Challenge"; nothing stored leaves the defaults.
        val challenge = Gson().fromJson(appSharedPref.challenge, Challenges::class.java)
        if (challenge != null) {
            findViewById<TextView>(R.id.resultUserName).text = challenge.name
            findViewById<TextView>(R.id.resultOpponentName).text = challenge.opponent_name
            findViewById<TextView>(R.id.resultUserPoints).text = challenge.points.toString()
            findViewById<TextView>(R.id.resultOpponentPoints).text = challenge.opponent_points.toString()
            ImageLoader.loadAvatar(findViewById<CircleImageView>(R.id.resultUserIcon), challenge.image)
            ImageLoader.loadAvatar(findViewById<CircleImageView>(R.id.resultOpponentIcon), challenge.opponent_image)
            // prefs[id] is false while the result is still pending (as in ChallengesAdapter).
            findViewById<TextView>(R.id.labelResultTitle).text = when {
                !appSharedPref.preferences.getBoolean(challenge.id, true) -> "Result pending"
                challenge.winOrNot -> "You won"
                else -> "You lost"
            }
        }

        // The buttons are wired even when no challenge was stored, so close, next and retry still
        // work on a screen left at its layout defaults.
        findViewById<View>(R.id.btnResultClose).setOnClickListener(ResultCloseClickListener(this))
        findViewById<View>(R.id.btnResultDismiss).setOnClickListener(ResultDismissClickListener(this))
        findViewById<View>(R.id.btnResultNext).setOnClickListener(ResultNextClickListener(this))
        findViewById<View>(R.id.btnResultRetry).setOnClickListener(ResultRetryClickListener(this))
        findViewById<View>(R.id.btnResultShare).setOnClickListener(ShareResultClickListener(this))
    }

    // A rematch: HeadToHeadActivity's play-again branch replays against the stored challenge's opponent.
    fun restartQuiz() {
        // Written before the activity starts, so the flag is already in prefs when
        // HeadToHeadActivity is created.
        appSharedPref.preferences.putBoolean("isPlayAgain", true)
        startActivity(Intent(this, HeadToHeadActivity::class.java))
        // Finishing drops this screen from the back stack, so leaving the rematch does not come
        // back to this result.
        finish()
    }

    // JPEG has no transparency: the rounded card is captured on a plain white background.
    fun prepareForCapture(layout: ConstraintLayout) {
        // If this is called twice without a restore in between, the second call saves the white
        // drawable and the original is lost.
        background = layout.background
        layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    fun getBitmapFromView(view: ConstraintLayout): Bitmap {
        // Uses the view's laid-out size, so it must run after layout; a zero width or height makes
        // createBitmap throw. ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1200 card needs
        // about 5.2 MB.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun restoreAfterCapture(layout: ConstraintLayout) {
        // With no earlier prepareForCapture the saved field is still null, and this clears the
        // background.
        layout.background = background
    }

    // The cache dir is the cache-path of res/xml/file_paths.xml, so the FileProvider can serve it.
    fun getImageFile(context: Context, name: String): File {
        // Only builds the path and creates nothing; reusing a name points at the same file, which
        // a later write replaces.
        return File(context.cacheDir, name)
    }
}
