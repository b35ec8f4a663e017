/*
 * Decides whether a touch gesture counts as a tap outside a registered area and, if so, asks the
 * caller whether to act on it. With one registered view the area is everything outside outerView;
 * with two it is inside outerView but outside innerView. wasInside is set on ACTION_DOWN and
 * checked on ACTION_UP, so a gesture that starts inside and ends outside does not trigger the
 * callback. Every path that does not invoke the callback returns true.
 */
package app.uikit.scroll

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import timber.log.Timber

class TouchOutsideDetector {

    var wasInside: Boolean = false
    var outerView: View? = null
    var innerView: View? = null

    /**
     * Counts other than 1 or 2, and missing views, leave the event handled with true and skip the
     * callback.
     */
    internal fun dispatchTouch(ev: MotionEvent, onOutsideClicked: () -> Boolean, registeredViewCount: Int): Boolean = when (registeredViewCount) {
        1 -> {
            val outer = outerView
            if (outer == null) {
                Timber.e("outerView are not inited")
                true
            } else {
                val outerRect = Rect()
                outer.getGlobalVisibleRect(outerRect)
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    wasInside = outerRect.contains(ev.rawX.toInt(), ev.rawY.toInt())
                }
                if (!outerRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    handleOutsideClick(ev, onOutsideClicked)
                } else {
                    true
                }
            }
        }
        2 -> {
            val inner = innerView
            val outer = outerView
            if (inner == null || outer == null) {
                Timber.e("innerView and outerView are not inited")
                true
            } else {
                val innerRect = Rect()
                val outerRect = Rect()
                inner.getGlobalVisibleRect(innerRect)
                outer.getGlobalVisibleRect(outerRect)
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    wasInside = innerRect.contains(ev.rawX.toInt(), ev.rawY.toInt())
                }
                // touch is inside the outer view but not inside the inner view
                if (outerRect.contains(ev.rawX.toInt(), ev.rawY.toInt()) && !innerRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    // outside
                    handleOutsideClick(ev, onOutsideClicked)
                } else {
                    true
                }
            }
        }
        else -> true
    }

    /**
     * For example, a touch that goes down inside innerView, drags out and lifts finds wasInside
     * true, so the flag is cleared and the callback is skipped. A touch that goes down and up
     * outside invokes the callback and returns its result.
     */
    internal fun handleOutsideClick(event: MotionEvent, function: () -> Boolean): Boolean = when {
        (wasInside && event.action == MotionEvent.ACTION_UP) -> {
            wasInside = false
            true
        }
        (event.action == MotionEvent.ACTION_UP) -> {
            wasInside = false
            function.invoke()
        }
        else -> true
    }

    /**
     * The screens' name for [dispatchTouch]: [canDismiss] runs for a tap that ends outside, and
     * [action] is the registered view count.
     */
    fun handleTouchEvent(event: MotionEvent, canDismiss: () -> Boolean, action: Int): Boolean =
        dispatchTouch(event, canDismiss, action)

    /**
     * Same routing as handleTouchEvent, under the parameter names of dispatchTouch.
     */
    fun handle(ev: MotionEvent, onOutsideClicked: () -> Boolean, registeredViewCount: Int): Boolean =
        dispatchTouch(ev, onOutsideClicked, registeredViewCount)
}
