/*
 * Holds a DeviceManager and a PreferencesStore as two read-only properties.
 */
package app.crash

import app.common.PreferencesStore
import app.image.DeviceManager

class ServiceHolder (val service: DeviceManager,
                     val repository: PreferencesStore
) {

}
