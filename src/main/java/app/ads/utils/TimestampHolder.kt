package app.ads.utils

/**
 * Process-wide mutable Long shared through a singleton, starting at zero.
 */
object TimestampHolder {
    var timestamp = 0L
}
