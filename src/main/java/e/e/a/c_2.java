package e.e.a;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

/**
 * Standard ad sizes.
 */
@Deprecated
public final class c_2
{
    /**
     * Each preset wraps the width and height it is given, for example 300 by 250 for d.
     */
    @RecentlyNonNull
    public static final c_2 b = new c_2(-1, -2, "mb");

    @RecentlyNonNull
    public static final c_2 c = new c_2(320, 50, "mb");

    @RecentlyNonNull
    public static final c_2 d = new c_2(300, 250, "as");

    @RecentlyNonNull
    public static final c_2 e = new c_2(468, 60, "as");

    @RecentlyNonNull
    public static final c_2 f = new c_2(728, 90, "as");

    @RecentlyNonNull
    public static final c_2 g = new c_2(160, 600, "as");

    /**
     * Wraps a size of the given width and height; the third argument is not used.
     */
    public c_2(int width, int height, String so)
    {
        a = new AdSize(width, height);
    }

    /**
     * Equality and the hash use only the wrapped size, so instances built from the same width and
     * height are equal.
     */
    @Override
    public boolean equals(@RecentlyNonNull Object that)
    {
        if(!(that instanceof c_2))
        {
            return false;
        }
        c_2 other = (c_2) that;
        return this.a.equals(other.a);
    }

    @Override
    public int hashCode()
    {
        return a.hashCode();
    }

    @Override
    @RecentlyNonNull
    public String toString()
    {
        return a.toString();
    }

    /**
     * Wraps an existing size directly instead of building a new one.
     */
    public c_2(@RecentlyNonNull AdSize a)
    {
        this.a = a;
    }

    public final AdSize a;
}
