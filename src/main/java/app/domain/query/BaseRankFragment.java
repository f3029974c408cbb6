package app.domain.query;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.e.quizapp.ui.rank.RankFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class BaseRankFragment extends Fragment implements f.a.b.b_2 {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object lock;
    public volatile f.a.a.c.c.f_2 componentManager;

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
        if (contextWrapper == null) {
            // The wrapper is created once and reused, so the fragment keeps one context across
            // calls.
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.p(), this);
        }
    }

    @Override
    public final Object j() {
        // Double-checked locking: the volatile field plus the lock make exactly one component
        // manager, even with concurrent callers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new f.a.a.c.c.f_2(this);
                }
            }
        }
        return componentManager.j();
    }

    @Override
    public Context p() {
        // Before attach both are null and null is returned; after a detach a wrapper made earlier
        // is still returned.
        if (super.p() == null && contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return contextWrapper;
    }

    public void injectIfNeeded() {
        // The flag is set before injecting, so the two attach callbacks cannot inject twice.
        if (!injected) {
            injected = true;
            ((RankFragmentInjector) j()).injectRankFragment((RankFragment) this);
        }
    }

    @Override
    public void U(Activity activity) {
        T = true;
        // A retained fragment attached to a new activity would keep a wrapper over the old one;
        // this check fails fast when that happens.
        boolean sameActivity = contextWrapper == null || f.a.a.c.c.f_2.b(contextWrapper) == activity;
        f.a.a.c.a.g(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void V(Context context) {
        super.V(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater f0(Bundle bundle) {
        LayoutInflater layoutInflater = y();
        // Inflation goes through a wrapper so views created in this fragment can get injected
        // dependencies.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }
}
