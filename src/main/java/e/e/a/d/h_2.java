/*
 * Forwards ad callbacks to listener s, which each handler casts to y10. The closed, loaded,
 * opened, clicked and app-event handlers share one pattern. Each calls p.d with the main-thread
 * message, logs the event name, then calls a method on the listener's field a. A RemoteException
 * is caught and logged with #007, so the callback returns normally. Failures go separately through
 * y10.b with the adapter r.
 */
package e.e.a.d;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e.e.b.b.a.m_2;
import e.e.b.b.c.m.p;
import e.e.b.b.f.a.cl;
import e.e.b.b.f.a.y10;

public final class h_2 extends e.e.b.b.a.c_2 implements e.e.b.b.a.t.c_2, cl
{
    public final AbstractAdViewAdapter r;
    public final e.e.b.b.a.z.h_2 s;

    public h_2(AbstractAdViewAdapter r, e.e.b.b.a.z.h_2 s)
    {
        this.r = r;
        this.s = s;
    }

    @Override
    public final void b()
    {
        // s must be a y10; every handler casts it, so any other type throws ClassCastException.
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
     * Unlike the other handlers, this forwarding has no p.d call and no RemoteException handling
     * around it.
     */
    @Override
    public final void c(m_2 error)
    {
        ((y10) s).b(r, error);
    }

    @Override
    public final void e()
    {
        y10 listener = (y10) s;
        p.d("#008 Must be called on the main UI thread.");
        e.e.b.b.c.j_2.d3("Adapter called onAdLoaded.");
        try
        {
            listener.a.h();
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.c4("#007 Could not call remote method.", ex);
        }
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

    /**
     * The event name and data are passed through unchanged to X2.
     */
    @Override
    public final void a(String eventName, String eventData)
    {
        y10 listener = (y10) s;
        p.d("#008 Must be called on the main UI thread.");
        e.e.b.b.c.j_2.d3("Adapter called onAppEvent.");
        try
        {
            listener.a.X2(eventName, eventData);
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.c4("#007 Could not call remote method.", ex);
        }
    }
}
