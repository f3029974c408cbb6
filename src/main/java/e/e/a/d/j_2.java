/*
 * Callback that i_2 attaches to each loaded ad, holding the same adapter and listener; a() reports
 * to y10.a and c() to y10.g, each with the adapter.
 */
package e.e.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e.e.b.b.a.l_2;
import e.e.b.b.f.a.y10;

public final class j_2 extends l_2
{
    public final AbstractAdViewAdapter a;
    public final e.e.b.b.a.z.k_2 b;

    public j_2(AbstractAdViewAdapter a, e.e.b.b.a.z.k_2 b)
    {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void a()
    {
        ((y10) b).a(a);
    }

    @Override
    public final void c()
    {
        ((y10) b).g(a);
    }
}
