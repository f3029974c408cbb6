/*
 * Click handler that opens the challenges screen from the home fragment. requireContext throws if
 * the fragment is no longer attached.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.e.quizapp.ui.dualPlay.challenges.ChallengesActivity;
import com.e.quizapp.ui.home.HomeFragment;

public final class ChallengesClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ChallengesClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        fragment.startActivity(new Intent(fragment.requireContext(), ChallengesActivity.class));
    }
}
