/*
 * Shows the user's challenges in a list. onCreate builds the adapter and a ChallengesViewModel and
 * registers itself as the model's ChallengesListener. It then either starts loading or, with no
 * network, swaps the list for the no-internet layout. The model reports back through
 * onChallengesLoaded or onError, both of which hide the progress bar. Tapping a row stores that
 * challenge as JSON in prefs before opening the result screen.
 */
package com.e.quizapp.ui.dualPlay.challenges

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.e.quizapp.data.db.AppDatabase
import com.e.quizapp.data.model.Challenges
import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity
import com.google.gson.Gson
import com.liilab.gk_quiz.R
import app.ads.utils.AdUtils
import app.data.prefs.AppSharedPref
import app.data.repo.LeaderboardDataSource
import app.data.repo.UserProfileRepository
import app.domain.model.ChallengesListener
import app.ui.challenges.listeners.ChallengesAdapter
import app.ui.challenges.listeners.ChallengesViewModel
import app.ui.challenges.listeners.ChallengesViewModelFactory
import app.ui.challenges.listeners.InjectableActivity
import app.ui.challenges.listeners.PlayAgainClickListener
import app.ui.challenges.listeners.RetryClickListener

class ChallengesActivity : InjectableActivity(), ChallengesAdapter.ChallengeClickListener, ChallengesListener {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Read in onCreate when the view-model factory is built and assigned nowhere in this class, so
     * it must already be set by then or the lateinit access throws.
     */
    lateinit var leaderboardRepo: LeaderboardDataSource
    lateinit var appSharedPref: AppSharedPref
    lateinit var progressbar: ProgressBar
    lateinit var viewModel: ChallengesViewModel
    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ChallengesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenges)
        // Created before the adapter and the factory, because both take it.
        appSharedPref = AppSharedPref(this)
        progressbar = findViewById(R.id.progressbar)
        recyclerView = findViewById(R.id.challengesList)

        adapter = ChallengesAdapter(this, appSharedPref)
        adapter.clickListener = this
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        val viewModelFactory = ChallengesViewModelFactory(
            UserProfileRepository(AppDatabase.getInstance(this)), leaderboardRepo, appSharedPref
        )
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChallengesViewModel::class.java)
        // Set on every onCreate because ViewModelProvider can return a model kept from an earlier
        // instance of this screen. Reassigning points its listener at the current activity.
        viewModel.challengesListener = this

        findViewById<Button>(R.id.noInternetRetryBtn).setOnClickListener(RetryClickListener(this))
        findViewById<TextView>(R.id.playRandom).setOnClickListener(PlayAgainClickListener(this))

        // Loading starts only when a network is available. Offline, the progress bar, the list and
        // the play button are hidden, and the no-internet layout is shown instead.
        if (AdUtils.isNetworkAvailable(this)) {
            viewModel.loadChallenges()
        } else {
            // RetryClickListener reloads and ShowChallengesContentRunnable shows the list again.
            progressbar.visibility = View.GONE
            recyclerView.visibility = View.GONE
            findViewById<TextView>(R.id.playRandom).visibility = View.GONE
            findViewById<View>(R.id.contentNoInternetLayout).visibility = View.VISIBLE
        }
    }

    override fun onChallengesLoaded(challenges: List<Challenges>) {
        progressbar.visibility = View.GONE
        // The whole list is replaced and redrawn with notifyDataSetChanged, so an empty list
        // clears all rows.
        adapter.challenges = challenges
        adapter.notifyDataSetChanged()
    }

    override fun onError(message: String) {
        progressbar.visibility = View.GONE
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    // The result screen reads the challenge from prefs "Challenge", as the other screens hand it over.
    override fun onChallengeClick(challenges: Challenges) {
        // Written before startActivity, so the value is already set when the result screen reads
        // it.
        appSharedPref.challenge = Gson().toJson(challenges)
        startActivity(Intent(this, ChallengesResultActivity::class.java))
    }
}
