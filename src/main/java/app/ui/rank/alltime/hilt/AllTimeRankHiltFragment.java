/*
 * Serves as the base class that the all-time rank fragment extends, so that its members are
 * injected as it attaches. Both onAttach overloads first build a fragment-scoped context wrapper
 * from the host context and then call inject. inject asks the lazily created component for an
 * AllTimeRankFragmentInjector and runs it at most once. getContext and onGetLayoutInflater both
 * hand out wrapped contexts, so callers and inflated views see the same context that is tied to
 * the fragment component.
 */
package app.ui.rank.alltime.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.e.quizapp.ui.rank.allTimeRank.AllTimeRankFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base of {@link AllTimeRankFragment}: wraps the fragment context and injects members on attach.
 */
public abstract class AllTimeRankHiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built from the host context and then kept; getContext returns it in place of the raw context.
   */
  public ContextWrapper contextWrapper;
  /**
   * Volatile so that the double-checked creation in generatedComponent hands other threads a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Keeps injection to a single run even though onAttach can be called again.
   */
  public boolean injected = false;

  /**
   * Creates the context wrapper if it does not exist yet.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext to reach the host context, because this class's getContext calls
      // back into this method.
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    // The flag is set before injecting, so a repeated call during or after injection does nothing.
    if (!injected) {
      injected = true;
      ((AllTimeRankFragmentInjector) generatedComponent()).inject((AllTimeRankFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // True on the first attach, when no wrapper exists yet, or when the wrapper's activity is the
    // one now attaching. A different activity means this instance moved to a new host, and
    // checkState then throws.
    boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    dagger.hilt.internal.Preconditions.checkState(
        sameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater, so views inflated here get a context tied to the fragment component.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // test under componentLock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only while there is no host context and no wrapper was ever built. Once built,
    // the wrapper is returned even if super.getContext is null.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
