/*
 * Buttons are looked up once, when bind is called.
 */
package app.catalog.gallery

import android.view.View
import androidx.annotation.IdRes

/**
 * Binds click actions to the buttons found under [root] by id, such as the camera and settings
 * buttons of the permissions-needed state; an id that is not there is skipped.
 */
class ButtonActions(private val root: View) {
    fun bind(@IdRes id: Int, action: () -> Unit) {
        // Binding an id again replaces its earlier action.
        root.findViewById<View>(id)?.setOnClickListener { action() }
    }
}
