/*
 * Serves as the base class that the daily rank fragment extends, so that its members are injected
 * as it attaches. Each onAttach overload builds a fragment-scoped context wrapper from the host
 * context, then calls inject. inject fetches a DailyRankFragmentInjector from the lazily created
 * component and runs it at most once. getContext and onGetLayoutInflater return wrapped contexts,
 * so code and inflated views share the context that is tied to the fragment component.
 */
package app.ui.rank.daily.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.e.quizapp.ui.rank.dailyRank.DailyRankFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base of {@link DailyRankFragment}: wraps the fragment context and injects members on attach.
 */
public abstract class DailyRankHiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built from the host context and then reused; getContext returns it instead of the raw context.
   */
  public ContextWrapper contextWrapper;
  /**
   * Volatile so that the double-checked creation in generatedComponent publishes a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Limits injection to one run even when onAttach fires again.
   */
  public boolean injected = false;

  /**
   * Creates the context wrapper if it does not exist yet.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Calls super.getContext because this class's getContext would call back into this method.
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    // The flag is set before the injector runs, so a repeated call does nothing.
    if (!injected) {
      injected = true;
      ((DailyRankFragmentInjector) generatedComponent()).inject((DailyRankFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Holds on the first attach, when no wrapper exists yet, or when the wrapper's activity is the
    // one attaching now. Otherwise checkState throws, because the instance was kept across hosts.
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
    // Wraps the inflater, so views inflated in this fragment receive the fragment-component
    // context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test avoids the lock after creation, and the inner test
    // under componentLock prevents two managers.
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
    // Null only while there is no host context and no wrapper was ever built. Once built, the
    // wrapper is returned even after super.getContext becomes null.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
