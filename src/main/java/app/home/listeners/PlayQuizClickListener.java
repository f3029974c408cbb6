/*
 * Click handler that starts the quiz screen from the home fragment.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.e.quizapp.ui.home.HomeFragment;
import com.e.quizapp.ui.playquiz.PlayQuizActivity;
import app.data.prefs.AppSharedPref;

public final class PlayQuizClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PlayQuizClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        AppSharedPref appSharedPref = fragment.appSharedPref;
        // The stored id is reset to -1 first, as the challenge results button also does, so each
        // launch begins from the same stored state.
        appSharedPref.setId(-1);
        fragment.startActivity(new Intent(fragment.requireContext(), PlayQuizActivity.class));
    }
}
