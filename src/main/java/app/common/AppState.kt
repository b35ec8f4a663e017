/*
 * Holds one app-wide observable slot where app events are posted and observed.
 */
package app.common

import androidx.lifecycle.MutableLiveData
import events.AppEvent

object AppState {
    val events = MutableLiveData<AppEvent>()
}
