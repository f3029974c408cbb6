/*
 * Runs member injection for the rank list activity when its context becomes available.
 * RankListHiltActivity registers this listener in its constructor.
 */
package app.ui.ranklist.hilt;

import android.content.Context;

import com.e.quizapp.ui.rankListActivity.RankListActivity;

/** Injects the activity once, when its context becomes available. */
public class RankListActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final RankListHiltActivity owner;

  public RankListActivityContextListener(RankListHiltActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(Context context) {
    RankListHiltActivity owner = this.owner;
    // Uses the owner's shared injected flag, set before injecting, so later callbacks do nothing.
    // The cast requires the owner to be a RankListActivity.
    if (!owner.injected) {
      owner.injected = true;
      ((RankListActivityInjector) owner.generatedComponent()).inject((RankListActivity) owner);
    }
  }
}
