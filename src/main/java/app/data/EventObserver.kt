/*
 * LiveData observer that passes each Event's content to the callback at most once. It skips null
 * events and contents that were already handled.
 */
package app.data

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>?> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }

    }

}
