/*
 * Declares adding and removing Listener instances, with no notification method here.
 */
package app.ui.main

interface ListenerRegistry{

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)
}
