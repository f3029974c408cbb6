package e.e.a;

import androidx.annotation.RecentlyNonNull;

/**
 * Gender values taken by the deprecated request constructor in e.e.a.d.a.
 */
public enum b_2
{
    @RecentlyNonNull UNKNOWN,

    @RecentlyNonNull MALE,

    @RecentlyNonNull FEMALE,
}
