/*
 * Injects the host activity the first time a context becomes available for it.
 */
package app.ui.challenges.listeners;

import android.content.Context;

import com.e.quizapp.ui.dualPlay.challenges.ChallengesActivity;

public class InjectionContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final InjectableActivity host;

  public InjectionContextListener(InjectableActivity host) {
    this.host = host;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The flag is set before injecting, so later context callbacks skip injection. The cast
    // requires the host to be a ChallengesActivity, or it throws ClassCastException.
    if (!host.injected) {
      host.injected = true;
      ((ChallengesActivityInjector) host.generatedComponent()).inject((ChallengesActivity) host);
    }
  }
}
