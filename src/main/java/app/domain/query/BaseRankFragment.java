/*
 * Hilt base for RankFragment that supplies its dependency component and a wrapped context.
 * generatedComponent builds one FragmentComponentManager lazily under double-checked locking.
 * getContext and onGetLayoutInflater wrap the host context so the fragment and its inflated views
 * resolve against the fragment's component. Either onAttach overload creates the wrapper and
 * injects once through RankFragmentInjector. Any subclass must be a RankFragment, because
 * injectIfNeeded casts this.
 */
package app.domain.query;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.e.quizapp.ui.rank.RankFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseRankFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set true before injecting, so a repeated attach never injects a second time.
     */
    public boolean injected;
    public final Object lock;
    /**
     * Volatile so a thread that skips the lock in generatedComponent sees a fully built manager,
     * not a half-initialized one.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public BaseRankFragment() {
        lock = new Object();
        injected = false;
    }

    public BaseRankFragment(int i) {
        super(i);
        lock = new Object();
        injected = false;
    }

    public final void ensureContextWrapper() {
        // The wrapper is created once and reused on every later call.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, neither a host context nor a wrapper exists, so this returns null instead
        // of building a wrapper around nothing.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return contextWrapper;
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((RankFragmentInjector) generatedComponent()).injectRankFragment((RankFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper tied to a different activity means the fragment outlived its first
        // host; checkState then throws IllegalStateException with this message.
        boolean sameActivity = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater's own context is wrapped, so views inflated by this fragment can reach the
        // fragment's component.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
