package com.google.ads;

import androidx.annotation.RecentlyNonNull;

/**
 * Standard ad sizes.
 */
@Deprecated
public final class AdSize
{
    /**
     * Each preset wraps the width and height it is given, for example 300 by 250 for IAB_MRECT.
     */
    @RecentlyNonNull
    public static final AdSize SMART_BANNER = new AdSize(-1, -2, "mb");

    @RecentlyNonNull
    public static final AdSize BANNER = new AdSize(320, 50, "mb");

    @RecentlyNonNull
    public static final AdSize IAB_MRECT = new AdSize(300, 250, "as");

    @RecentlyNonNull
    public static final AdSize IAB_BANNER = new AdSize(468, 60, "as");

    @RecentlyNonNull
    public static final AdSize IAB_LEADERBOARD = new AdSize(728, 90, "as");

    @RecentlyNonNull
    public static final AdSize IAB_WIDE_SKYSCRAPER = new AdSize(160, 600, "as");

    /**
     * Wraps a size of the given width and height; the third argument is not used.
     */
    public AdSize(int width, int height, String so)
    {
        adSize = new com.google.android.gms.ads.AdSize(width, height);
    }

    /**
     * Equality and the hash use only the wrapped size, so instances built from the same width and
     * height are equal.
     */
    @Override
    public boolean equals(@RecentlyNonNull Object that)
    {
        // instanceof is false for null, so equals(null) returns false.
        if(!(that instanceof AdSize))
        {
            return false;
        }
        AdSize other = (AdSize) that;
        // Only the wrapped size is compared, so the ignored third constructor argument never
        // affects equality.
        return this.adSize.equals(other.adSize);
    }

    @Override
    public int hashCode()
    {
        return adSize.hashCode();
    }

    @Override
    @RecentlyNonNull
    public String toString()
    {
        // Delegates to the wrapped size, so equal wrappers print the same text.
        return adSize.toString();
    }

    /**
     * Wraps an existing size directly instead of building a new one.
     */
    public AdSize(@RecentlyNonNull com.google.android.gms.ads.AdSize adSize)
    {
        // The given instance is shared, not copied. Because the field is final, the wrapper never
        // changes what it wraps.
        this.adSize = adSize;
    }

    public final com.google.android.gms.ads.AdSize adSize;
}
