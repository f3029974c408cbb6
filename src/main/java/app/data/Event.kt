/*
 * Wraps a value so getContentIfNotHandled returns it once and null on every later call.
 */
package app.data

open class Event<out T>(private val content: T) {

    var handled = false

    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}
