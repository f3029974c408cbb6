package ui.dualplay.headtohead;

import android.content.Context;

import com.e.quizapp.ui.dualPlay.headToHead.HeadToHeadActivity;

/**
 * Injects the head-to-head activity at most once, guarded by the owner's injected flag.
 */
public class HeadToHeadInjectorCallback implements d.a.f.b_2 {

    public final HeadToHeadBaseActivity owner;

    public HeadToHeadInjectorCallback(HeadToHeadBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        if (owner.injected) return;
        // The flag is set before the call, so injection runs only once.
        owner.injected = true;
        ((HeadToHeadCallback) owner.j()).onHeadToHeadReady((HeadToHeadActivity) owner);
    }
}
