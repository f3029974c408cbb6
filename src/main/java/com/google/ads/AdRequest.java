package com.google.ads;

import androidx.annotation.RecentlyNonNull;

/**
 * Holds the ad request's nested enums: error codes and genders.
 */
public final class AdRequest
{
    /**
     * Ad request error codes.
     */
    public enum ErrorCode
    {
        /**
         * Ad request returned an invalid request error code.
         */
        @RecentlyNonNull INVALID_REQUEST("Invalid Ad request."),
        /**
         * Ad request successful, but no ad returned due to lack of ad inventory.
         */
        @RecentlyNonNull NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),
        /**
         * Ad request returned a network error code.
         */
        @RecentlyNonNull NETWORK_ERROR("A network error occurred."),
        /**
         * Ad request returned an internal error code.
         */
        @RecentlyNonNull INTERNAL_ERROR("There was an internal error.");

        /**
         * Each constant keeps its message. toString returns that message instead of the constant name,
         * so NO_FILL prints the inventory sentence.
         */
        private ErrorCode(String val)
        {
            zza = val;
        }

        /**
         * @return The error code String.
         */
        @Override
        @RecentlyNonNull public String toString()
        {
            // Never null: every constant passes a literal message. name() and valueOf still use
            // the constant names, not these messages.
            return zza;
        }

        private final String zza;
    }

    /**
     * Gender values taken by the deprecated request constructor of MediationAdRequest.
     */
    public enum Gender
    {
        /**
         * Declaration order fixes ordinal(), so reordering these changes their ordinals.
         */
        @RecentlyNonNull UNKNOWN,

        @RecentlyNonNull MALE,

        @RecentlyNonNull FEMALE,
    }
}
