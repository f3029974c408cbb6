/*
 * Shows the outcome of a two-player challenge from data saved in AppSharedPref. onCreate creates
 * the preferences wrapper first, then parses the stored challenge JSON into the challenges field
 * and the stored question JSON into a list. When a challenge is present, its opponent name and
 * both avatars fill the header, and the challenge plus questions go to the answer sheet adapter. A
 * ShowCongratsRunnable is posted for 2000 ms later, and two buttons get listeners built with this
 * activity.
 */
package com.e.quizapp.ui.dualPlay

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.e.quizapp.data.model.Challenges
import com.e.quizapp.data.model.Question
import com.google.gson.Gson
import com.liilab.gk_quiz.R

import app.data.prefs.AppSharedPref
import app.domain.model.CloseResultClickListener
import app.domain.model.ExitResultClickListener
import app.domain.model.ShowCongratsRunnable
import app.ui.dualplay.challengesresult.listener.AnswerSheetAdapter

import de.hdodenhof.circleimageview.CircleImageView

import com.bumptech.glide.Glide

class DualQuizResultActivity : AppCompatActivity() {
    /**
     * Null until onCreate parses it, and stays null when Gson yields null, leaving the header and
     * answer sheet unfilled.
     */
    var challenges:Challenges ?= null
    /**
     * Set in onCreate before any read; earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var appSharedPref: AppSharedPref
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_dual_quiz_result)
        // setStatusBarColor exists only from API 21, so older devices keep the theme's bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.getWindow()
            window.setStatusBarColor(ContextCompat.getColor(
                this,
                R.color.headToHead
            ))
        }
        appSharedPref = AppSharedPref(this)
        Handler(Looper.getMainLooper()).postDelayed(
            ShowCongratsRunnable(
                this,
            ), 2000
        );
        val gson = Gson()
        // Gson returns null for null input rather than throwing, which the null check below relies
        // on.
        challenges = gson.fromJson(appSharedPref.challenge, Challenges::class.java)

        if (challenges != null){

            val dualBottomSheetOpponentName: TextView = findViewById(R.id.dualBottomSheetOpponentName)

            dualBottomSheetOpponentName.text= challenges!!.opponent_name

            val dualBottomSheetUserIcon: ImageView = findViewById<CircleImageView>(R.id.dualBottomSheetUserIcon)
            // The user side loads challenges.image and the opponent side opponent_image; ic_avatar
            // shows while loading and on any load error.
            Glide.with(dualBottomSheetUserIcon.context)
                .load(challenges!!.image)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .centerCrop()
                .into(dualBottomSheetUserIcon)

            val dualBottomSheetOpponentIcon: ImageView = findViewById<CircleImageView>(R.id.dualBottomSheetOpponentIcon)
            Glide.with(dualBottomSheetOpponentIcon.context)
                .load(challenges!!.opponent_image)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .centerCrop()
                .into(dualBottomSheetOpponentIcon)
        }

        // The adapter is attached now and receives its data only after the questions are parsed.
        val answerSheetAdapter = AnswerSheetAdapter(this)
        val answerList: RecyclerView = findViewById(R.id.dualBottomSheetAnswerList)
        answerList.setHasFixedSize(true)
        // Nested scrolling is off so the list does not run its own nested scroll inside a
        // scrolling parent.
        ViewCompat.setNestedScrollingEnabled(answerList, false)
        answerList.layoutManager =LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false )
        answerList.adapter = answerSheetAdapter


        val gson_question = Gson()
        val json_question: String? = appSharedPref.getQuizList()
        // The question list comes from stored JSON as an array; toList gives the adapter a
        // read-only list, and no stored list gives an empty one.
        val questions =
            gson_question.fromJson(json_question, Array<Question>::class.java)?.toList().orEmpty()


        // The answer sheet is filled only when a challenge is stored.
        challenges?.let { answerSheetAdapter.setData(it, questions) }

        val backToGameList: TextView = findViewById(R.id.backToGameList)
        // Each of the two listeners is handed this activity as its only argument.
        backToGameList.setOnClickListener(CloseResultClickListener(this))

        val btnClose: ImageButton = findViewById(R.id.btnClose)
        btnClose.setOnClickListener(ExitResultClickListener(this))


    }

    companion object {
            const val defaultValue = 0
    }
}
