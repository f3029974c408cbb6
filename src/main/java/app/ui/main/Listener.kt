/*
 * Declares a no-argument notification, onUpdate, for whatever holds the listener.
 */
package app.ui.main

interface Listener{
    fun onUpdate()
}
