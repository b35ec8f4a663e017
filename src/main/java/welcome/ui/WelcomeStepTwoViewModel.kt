package welcome.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tracking.TrackingService

internal class WelcomeStepTwoViewModel : ViewModel() {

    internal val isLoading = MutableLiveData<Boolean>()

    /** The app's tracker, set by the fragment on attach; the completed button's tap is sent through it. */
    lateinit var tracker: TrackingService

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
