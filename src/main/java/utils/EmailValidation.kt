package utils

import android.util.Patterns

/** True when the whole string is an e-mail address. */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
