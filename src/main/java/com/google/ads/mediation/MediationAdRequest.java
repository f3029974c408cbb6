/*
 * Deprecated type whose only member is a constructor taking a birthday, a gender, a keyword set, a
 * testing flag and a location; the constructor body is empty.
 */
package com.google.ads.mediation;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

@Deprecated
public class MediationAdRequest
{
    public MediationAdRequest(@RecentlyNonNull Date birthday, @RecentlyNonNull AdRequest.Gender gender,
             @RecentlyNonNull Set<String> keywords, boolean testing, @RecentlyNonNull Location location)
    {

    }
}
