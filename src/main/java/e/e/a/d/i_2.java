/*
 * Load callback: a failure goes to y10.d with adapter a. A loaded value is cast, stored in
 * a.mInterstitialAd and given a j_2 sharing the same adapter and listener before y10.f is called.
 */
package e.e.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e.e.b.b.a.m_2;
import e.e.b.b.f.a.y10;

public final class i_2 extends e.e.b.b.a.y.b_2
{
    public final AbstractAdViewAdapter a;
    public final e.e.b.b.a.z.k_2 b;

    public i_2(AbstractAdViewAdapter adapter, e.e.b.b.a.z.k_2 listener)
    {
        a = adapter;
        b = listener;
    }

    @Override
    public final void a(m_2 error)
    {
        ((y10) b).d(a, error);
    }

    @Override
    public final void b(Object value)
    {
        e.e.b.b.a.y.a interstitialAd = (e.e.b.b.a.y.a) value;
        a.mInterstitialAd = interstitialAd;
        interstitialAd.b(new j_2(a, b));
        ((y10) b).f(a);
    }
}
