package e.e.a.d;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import e.e.a.b_2;

import java.util.Date;
import java.util.Set;

@Deprecated
public class a
{
    /**
     * Takes request details for a deprecated API; all five arguments are annotated non-null.
     */
    public a(@RecentlyNonNull Date birthday, @RecentlyNonNull b_2 gender,
             @RecentlyNonNull Set<String> keywords, boolean testing, @RecentlyNonNull Location location)
    {

    }
}
