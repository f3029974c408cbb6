package e.e.a;

import androidx.annotation.RecentlyNonNull;

/**
 * Ad request error codes.
 */
public enum a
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
    private a(String val)
    {
        zza = val;
    }

    /**
     * @return The error code String.
     */
    @Override
    @RecentlyNonNull public String toString()
    {
        return zza;
    }

    private final String zza;
}
