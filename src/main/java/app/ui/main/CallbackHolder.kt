/*
 * Keeps one nullable Callback in a global field that Java reads directly.
 */
package app.ui.main

object CallbackHolder {
    @JvmField
    var callback: Callback? = null
}
