/*
 * Text watcher for the email field. It calls `owner.setEditTextXIcon(editText, 0)` whenever the
 * text is blank or a valid email.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.products.ProductUtils

class BlankTextWatcher(private val owner: PreorderFeedbackFragment, private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
        // A null sequence or non-blank invalid text leaves the icon untouched.
        if (s != null && (s.isBlank() || ProductUtils.isValidEmail(s.toString()))) {
            owner.setEditTextXIcon(editText, 0)
        }
    }
    override fun afterTextChanged(editable: Editable?) {}
}
