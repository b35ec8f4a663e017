/*
 * One callback that takes a possibly null MotionEvent and returns a Boolean.
 */
package app.showcase

import android.view.MotionEvent

interface TouchEventHandler {
    fun handleTouchEvent(event: MotionEvent?): Boolean
}
