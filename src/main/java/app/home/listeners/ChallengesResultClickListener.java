/*
 * Click handler that opens the challenge results screen from the home fragment.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity;
import com.e.quizapp.ui.home.HomeFragment;
import app.data.prefs.AppSharedPref;

public final class ChallengesResultClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ChallengesResultClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        AppSharedPref appSharedPref = fragment.appSharedPref;
        // The stored id is reset to -1 before each launch, so no value left by an earlier flow
        // remains.
        appSharedPref.setId(-1);
        fragment.startActivity(new Intent(fragment.requireContext(), ChallengesResultActivity.class));
    }
}
