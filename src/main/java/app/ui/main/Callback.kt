/*
 * Declares a single no-argument action that is run without a result.
 */
package app.ui.main

interface Callback{
    fun run()
}
