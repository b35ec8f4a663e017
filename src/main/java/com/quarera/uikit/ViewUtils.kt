/*
 * Asks the input method service to show the soft keyboard for a view. SHOW_IMPLICIT marks the
 * request as not made directly by the user, so the system may decline it.
 */
package com.quarera.uikit

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtils {
    /** Opens the soft keyboard for [view], which should have focus. */
    fun showKeyboard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
