/*
 * Snapshot of a native ad: the constructor casts its argument to wu and copies values from ad.a
 * into public fields, one call per field. Each call is guarded separately, so a RemoteException is
 * logged through j_2.L3 and leaves only that field null. Flags m and n start true; k_2 reads them
 * before forwarding impressions and clicks.
 */
package e.e.a.d;

import android.os.Bundle;
import android.os.RemoteException;

import e.e.b.b.a.r;
import e.e.b.b.f.a.wu;

import java.util.List;

public final class g_2
{
    public Bundle l = new Bundle();
    public String a;
    public List<e.e.b.b.a.u.c_2> b;
    public String c;
    public e.e.b.b.a.u.c_2 d;
    public String e_4;
    public String f;
    public Double g;
    public String h;
    public String i;
    public Object k;
    public boolean m;
    public boolean n;
    public r j;

    public g_2(e.e.b.b.a.u.g_2 nativeAd)
    {
        // The argument must be a wu; any other type throws ClassCastException here.
        wu ad = (wu) nativeAd;
        Object unwrapped = null;
        try
        {
            a = ad.a.b();
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.L3("", ex);
            a = null;
        }
        b = ad.b;
        try
        {
            c = ad.a.e();
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.L3("", ex);
            c = null;
        }
        d = ad.c;
        try
        {
            e_4 = ad.a.j();
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.L3("", ex);
            e_4 = null;
        }
        try
        {
            f = ad.a.h();
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.L3("", ex);
            f = null;
        }
        // -1 stands for a missing value
        try
        {
            double value = ad.a.i();
            // Example: 4.5 is boxed into g; exactly -1.0 leaves g null, as does a failed call.
            if (value != -1.0)
            {
                g = value;
            }
            else
            {
                g = null;
            }
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.L3("", ex);
            g = null;
        }
        try
        {
            h = ad.a.k();
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.L3("", ex);
            h = null;
        }
        try
        {
            i = ad.a.l();
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.L3("", ex);
            i = null;
        }
        try
        {
            e.e.b.b.d.a wrapper = ad.a.B();
            if (wrapper != null)
            {
                unwrapped = e.e.b.b.d.b_2.q0(wrapper);
            }
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.L3("", ex);
        }
        // k stays null when B() returns null or throws, because unwrapped is only set after a
        // successful unwrap.
        k = unwrapped;
        m = true;
        n = true;
        try
        {
            // n() is called twice; a non-null result is handed to ad.d before ad.d is stored in j.
            if (ad.a.n() != null)
            {
                ad.d.b(ad.a.n());
            }
        }
        catch (RemoteException ex)
        {
            e.e.b.b.c.j_2.L3("Exception occurred while getting video controller", ex);
        }
        // j is set to ad.d even when the block above threw.
        j = ad.d;
    }
}
