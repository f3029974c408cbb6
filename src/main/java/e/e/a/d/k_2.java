/*
 * Forwards ad events to listener s, cast to y10, in the same pattern as h_2: a p.d call with the
 * main-thread message, a log line, then a call on the listener's field a, with any RemoteException
 * logged under #007. Impression d() and click u() are gated: when the listener's c is null, they
 * need its g_2 in b with m or n true respectively. Failures go to y10.e, and e() does nothing.
 */
package e.e.a.d;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e.e.b.b.a.z.m_2;
import e.e.b.b.c.m.p;
import e.e.b.b.f.a.y10;

public final class k_2 extends e.e.b.b.a.c_2 implements e.e.b.b.a.u.g_2.a, e.e.b.b.a.u.e_2.b_2, e.e.b.b.a.u.e_2.a
{
    public final AbstractAdViewAdapter r;
    public final m_2 s;

    public k_2(AbstractAdViewAdapter r, m_2 s)
    {
        this.r = r;
        this.s = s;
    }

    @Override
    public final void b()
    {
        y10 listener = (y10) s;
        p.d("#008 Must be called on the main UI thread.");
        e.e.b.b.c.j_2.d3("Adapter called onAdClosed.");
        try
        {
            listener.a.d();
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.c4("#007 Could not call remote method.", ex);
        }
    }

    /**
     * This failure route differs from h_2's: y10.e receives the adapter and error, with no thread
     * check and no catch.
     */
    @Override
    public final void c(e.e.b.b.a.m_2 error)
    {
        ((y10) s).e(r, error);
    }

    @Override
    public final void d()
    {
        y10 listener = (y10) s;
        p.d("#008 Must be called on the main UI thread.");
        g_2 data = listener.b;
        // Example: c null and b null logs #007 without an exception and returns; c null with b.m
        // false logs the override message and returns; a non-null c skips both checks.
        if (listener.c == null)
        {
            if (data == null)
            {
                e.e.b.b.c.j_2.c4("#007 Could not call remote method.", null);
                return;
            }
            // g_2's constructor sets m to true, so a freshly built snapshot passes this check.
            if (!data.m)
            {
                e.e.b.b.c.j_2.d3("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                return;
            }
        }
        e.e.b.b.c.j_2.d3("Adapter called onAdImpression.");
        try
        {
            listener.a.i();
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.c4("#007 Could not call remote method.", ex);
        }
    }

    @Override
    public final void e()
    {

    }

    @Override
    public final void g()
    {
        y10 listener = (y10) s;
        p.d("#008 Must be called on the main UI thread.");
        e.e.b.b.c.j_2.d3("Adapter called onAdOpened.");
        try
        {
            listener.a.j();
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.c4("#007 Could not call remote method.", ex);
        }
    }

    @Override
    public final void u()
    {
        y10 listener = (y10) s;
        p.d("#008 Must be called on the main UI thread.");
        g_2 data = listener.b;
        if (listener.c == null)
        {
            if (data == null)
            {
                e.e.b.b.c.j_2.c4("#007 Could not call remote method.", null);
                return;
            }
            // This is the same gate as in d(), but keyed on n, which g_2's constructor also sets
            // to true.
            if (!data.n)
            {
                e.e.b.b.c.j_2.d3("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                return;
            }
        }
        e.e.b.b.c.j_2.d3("Adapter called onAdClicked.");
        try
        {
            listener.a.b();
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.c4("#007 Could not call remote method.", ex);
        }
    }
}
