/*
 * Private suspend extension that sends the URI's string form as an error event; a null `uri` sends
 * "null".
 */
package app.ui

import android.net.Uri
import com.quarera.photoprint.ui.MainActivity

private suspend fun MainActivity.DeeplinkSetupCoroutine(uri: Uri?) {
    tracker().sendErrorEvent(uri.toString())
}
