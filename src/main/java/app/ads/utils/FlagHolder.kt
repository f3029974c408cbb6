/*
 * Process-wide mutable Boolean shared through a singleton, starting false.
 */
package app.ads.utils

object FlagHolder {
    var flag: Boolean = false
}
