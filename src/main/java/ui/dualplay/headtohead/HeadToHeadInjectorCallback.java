/*
 * Injects HeadToHeadActivity once, when its context becomes available.
 */
package ui.dualplay.headtohead;

import android.content.Context;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

public class HeadToHeadInjectorCallback implements androidx.activity.contextaware.OnContextAvailableListener {

    public final HeadToHeadBaseActivity owner;

    public HeadToHeadInjectorCallback(HeadToHeadBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag is set before injection, so a second call returns early. The owner
        // must be a HeadToHeadActivity, or the cast fails.
        if (owner.injected) return;
        owner.injected = true;
        ((HeadToHeadActivityInjector) owner.generatedComponent()).inject((HeadToHeadActivity) owner);
    }
}
