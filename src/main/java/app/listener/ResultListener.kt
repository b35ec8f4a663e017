/*
 * Callback contract for Bundle state saving and restoring, status codes, and events whose handling
 * is reported as a Boolean.
 */
package app.listener

import events.EventPayload
import android.os.Bundle

/**
* An event listener interface.
*/
interface ResultListener {
    fun onRestoreState(bundle: Bundle)
    fun onStatus(status: Int)
    fun onSaveState(bundle: Bundle)

    fun handleEvent(code: Int, payload: EventPayload): Boolean
}
