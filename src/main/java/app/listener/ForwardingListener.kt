/*
 * Adapts an EventSink to ResultListener: events go to the sink, while the state and status
 * callbacks do nothing.
 */
package app.listener

import events.EventPayload
import events.EventSink
import android.os.Bundle

/**
* A [ResultListener] that forwards handled events to its delegate.
*/
class ForwardingListener(
        val delegate: EventSink
) : ResultListener {
    override final fun handleEvent(code: Int, payload: EventPayload): Boolean {
        // Handled only when dispatch returns a positive count; zero or a negative value means
        // unhandled.
        return delegate.dispatch(code, payload) > 0
    }

    override fun onSaveState(icicle: Bundle) {
    }

    override fun onRestoreState(icicle: Bundle) {
    }

    override fun onStatus(status: Int) {
    }
}
