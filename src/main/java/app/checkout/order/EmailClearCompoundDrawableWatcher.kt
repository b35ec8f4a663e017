/*
 * Removes any compound drawables from its EditText once the field holds non-blank text; only
 * onTextChanged does work, and the other two TextWatcher callbacks are empty.
 */
package app.checkout.order

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Watcher para limpar os drawables compostos do campo de edição
class EmailClearCompoundDrawableWatcher(
    private val editText: EditText
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Null or blank text, such as an all-space entry, leaves the drawables in place, and
        // nothing here puts them back.
        if (!text.isNullOrBlank())
            with(editText) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
    }

    override fun afterTextChanged(text: Editable?) {}
}
