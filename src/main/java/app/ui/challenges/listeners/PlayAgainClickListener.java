/*
 * Resets the stored head-to-head match state on ChallengesActivity and then opens
 * HeadToHeadActivity. Using the activity's AppSharedPref, it sets the play-again flag to false,
 * empties the stored user id and opponent, and sets level and points to 0. Only after those writes
 * does it start the new screen.
 */
package app.ui.challenges.listeners;

import android.content.Intent;
import android.view.View;

import com.e.quizapp.ui.dualPlay.challenges.ChallengesActivity;
import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

import app.data.prefs.AppSharedPref;

import kotlin.jvm.internal.Intrinsics;

public final class PlayAgainClickListener implements View.OnClickListener {

    public final ChallengesActivity activity;

    public PlayAgainClickListener(ChallengesActivity challengesActivity) {

        this.activity = challengesActivity;
    }

    public final void onClick(View view) {
        ChallengesActivity challengesActivity = this.activity;
        int defaultValue = ChallengesActivity.defaultValue;
        Intrinsics.checkNotNullParameter(challengesActivity, "this$0");
        // appSharedPref is read again before each write. If the property is unset at any step,
        // this throws UninitializedPropertyAccessException; writes already made stay in place and
        // no activity is started.
        AppSharedPref appSharedPref = challengesActivity.appSharedPref;
        if (appSharedPref != null) {
            appSharedPref.preferences.putBoolean("isPlayAgain", false);
            AppSharedPref appSharedPref2 = challengesActivity.appSharedPref;
            if (appSharedPref2 != null) {
                Intrinsics.checkNotNullParameter("", "id");
                // The user id and the opponent are cleared by writing empty strings, not by
                // removing their keys.
                appSharedPref2.preferences.putString("UserId", "");
                AppSharedPref appSharedPref3 = challengesActivity.appSharedPref;
                if (appSharedPref3 != null) {
                    Intrinsics.checkNotNullParameter("", "user");
                    appSharedPref3.preferences.putString("OpponentUser", "");
                    AppSharedPref appSharedPref4 = challengesActivity.appSharedPref;
                    if (appSharedPref4 != null) {
                        // Level 0 matters on the result screen, because ShowCongratsRunnable shows
                        // nothing while the stored level is 0.
                        appSharedPref4.setLevel(0);
                        AppSharedPref appSharedPref5 = challengesActivity.appSharedPref;
                        if (appSharedPref5 != null) {
                            appSharedPref5.setPoint(0);
                            // Started only after all five resets. This handler does not finish
                            // ChallengesActivity, so going back returns to it.
                            challengesActivity.startActivity(new Intent(challengesActivity, HeadToHeadActivity.class));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appSharedPref");
        throw null;
    }
}
