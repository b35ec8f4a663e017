package welcome.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class WelcomeStepTwoViewModel : ViewModel() {

    internal val isLoading = MutableLiveData<Boolean>()

    /** Whether the app may read the photos; set from the permission answers of the welcome screen. */
    @JvmField
    internal val readStorageLiveData = MutableLiveData<Boolean>()

    internal class ViewModelFactory : ViewModelProvider.Factory {
        // Ignores modelClass, so the unchecked cast holds only when this view model is requested.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WelcomeStepTwoViewModel() as T
        }
    }
}
