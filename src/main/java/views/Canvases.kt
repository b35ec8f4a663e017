/*
 * inflate passes the parent so that layout parameters from the XML resolve against it, while
 * attachToRoot false keeps the view detached.
 */
package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates a layout for a container view without attaching it; the caller adds the view itself.
 */
object Canvases {

    fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    /**
     * Behaves exactly like inflate under a second name.
     */
    fun inflateLayout(parent: ViewGroup, @LayoutRes layoutRes: Int): View = inflate(parent, layoutRes)
}
