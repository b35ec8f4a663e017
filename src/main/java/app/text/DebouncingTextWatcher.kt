/*
 * Debounces an EditText through coroutines launched in the caller's scope. Only onTextChanged
 * acts, and it keeps the last launched job so that the next change can cancel it; the callback
 * runs on that scope's dispatcher.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hands the field's text to [doOnTextChanged] once typing has paused for [debounceMillis]; each
 * change within that time restarts the wait, so only the last text is handled.
 */
class DebouncingTextWatcher(
    private val doOnTextChanged: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val debounceMillis: Long = DEFAULT_DEBOUNCE_MILLIS,
) : TextWatcher {

    private var pending: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The text is copied to a String now, because the Editable keeps changing during the
        // delay; null text becomes an empty string.
        val text = s?.toString().orEmpty()
        pending?.cancel()
        // Example: typing a, ab, abc 100 ms apart runs the callback once, with abc, 300 ms after
        // the last key.
        pending = coroutineScope.launch {
            delay(debounceMillis)
            doOnTextChanged(text)
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit

    companion object {
        const val DEFAULT_DEBOUNCE_MILLIS = 300L
    }
}
