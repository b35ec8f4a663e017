package com.quarera.uikit

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * Custom view that extends [TextInputEditText] to automatically focus
 * on the [android.widget.EditText] when [requestFocusAutomatically] is called and a keyboard is needed.
 *
 * If the window is focused when launching the keyboard, then it'll show it immediately.
 * If not, it'll use a reference [pendingFocus] to keep the focus and show it when the window is focused.
 *
 * [pendingFocus] starts false and is only set to true when [requestFocusAutomatically] is called.
 */
class AutomaticKeyBoardTextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    TextInputEditText(context, attrs) {

    private var pendingFocus: Boolean = DEFAULT_VALUE

    fun requestFocusAutomatically() {
        // Focus is taken before marking pending, so showKeyboardIfPending only shows the keyboard
        // if the request actually gave this view focus.
        requestFocus()
        pendingFocus = true
        showKeyboardIfPending()
    }

    fun showKeyboardIfPending() {
        // Without window focus the flag stays set and the next onWindowFocusChanged retries; once
        // the window has focus the flag is cleared whether or not the keyboard was shown.
        if (hasWindowFocus() && pendingFocus) {
            if (this.isFocused) {
                // Posted so the keyboard request runs after the current focus change has been
                // handled.
                post { ViewUtils.showKeyboard(context, this) }
            }
            pendingFocus = false
        }
    }

    companion object {
        private const val DEFAULT_VALUE = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Retries a pending request once the window gains focus, as described in the class
        // comment.
        showKeyboardIfPending()
    }
}
