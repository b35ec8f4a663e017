package app.billing

import androidx.lifecycle.MutableLiveData
import injection.AppComponent

/**
 * Holds the current support level paired with a text value, for observers.
 */
class SupportStateHolder(val preferences: AppComponent) {
    enum class SupportLevel {
        SUPPORTED, RECOMMENDED
    }
    val supportLevel: MutableLiveData<Pair<SupportLevel, String>> = MutableLiveData<Pair<SupportLevel, String>>()
}
