/*
 * Text watcher for the feedback field. It calls `owner.setEditTextXIcon(editText, 0)` once the
 * text holds any non-whitespace character.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class EmptyTextWatcher(private val owner: PreorderFeedbackFragment,private val editText: EditText) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Null, empty or whitespace-only text leaves the icon as it is.
        if (!s.isNullOrBlank()) {
            owner.setEditTextXIcon(editText, 0)
        }
    }
}
