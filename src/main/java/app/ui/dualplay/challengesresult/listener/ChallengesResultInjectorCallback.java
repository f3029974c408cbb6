/*
 * Injects the result activity once its context becomes available, using the component returned by
 * the owner's generatedComponent.
 */
package app.ui.dualplay.challengesresult.listener;

import android.content.Context;

import com.e.quizapp.ui.dualPlay.challengesResult.ChallengesResultActivity;

/**
 * Runs the injection of {@code ChallengesResultActivity} once, when the
 * context of {@link ChallengesResultBaseActivity} becomes available.
 */
public class ChallengesResultInjectorCallback implements androidx.activity.contextaware.OnContextAvailableListener {

    public final ChallengesResultBaseActivity owner;

    public ChallengesResultInjectorCallback(ChallengesResultBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before inject runs, so a repeat call returns early. The casts require
        // the owner to be a ChallengesResultActivity whose component implements
        // ChallengesResultInjector.
        if (owner.injected) return;
        owner.injected = true;
        ((ChallengesResultInjector) owner.generatedComponent()).inject((ChallengesResultActivity) owner);
    }
}
