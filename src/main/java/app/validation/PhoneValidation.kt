/*
 * Each state carries the checked text as raw. Only Valid adds a formatted number, and the data
 * classes compare by these fields.
 */
package app.validation

/** The outcome of checking the checkout's phone number field; raw is the text that was checked. */
sealed class PhoneValidation {
    abstract val raw: String

    data class Empty(override val raw: String) : PhoneValidation()
    data class Valid(override val raw: String, val formattedNumber: String) : PhoneValidation()
    data class Invalid(override val raw: String) : PhoneValidation()
}
