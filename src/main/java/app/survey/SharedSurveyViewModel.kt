/*
 * Exposes the latest survey result as LiveData. fetchSurvey(visible) launches the fetch extension
 * in viewModelScope on ioDispatcher, so clearing the view model cancels it, and the extension
 * publishes on uiDispatcher. The nested factory injects the repository and dispatchers, defaulting
 * to IO and Main.
 */
package app.survey

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.image.Result
import app.survey2.SurveysRepository
import domain.model.SurveyList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SharedSurveyViewModel(
        val surveysRepository: SurveysRepository,
        val ioDispatcher: CoroutineDispatcher,
        val uiDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Starts as null, so observers see null until the first fetch publishes.
     */
    val surveys = MutableLiveData<Result<SurveyList>>(null)

    /** Loads the surveys when the screen that shows them after an order becomes [visible]. */
    fun fetchSurvey(visible: Boolean) {
        // A false value does nothing; each true call starts another fetch, even while one is
        // running.
        if (visible) viewModelScope.launch(ioDispatcher) { fetchSurvey() }
    }

    class SharedSurveyViewModelFactory(
            private val surveysRepository: SurveysRepository,
            private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
            private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main
    ) : ViewModelProvider.Factory {
        /**
         * Whatever class is requested, a SharedSurveyViewModel is returned under an unchecked
         * cast.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = SharedSurveyViewModel(surveysRepository, ioDispatcher, uiDispatcher) as T
    }
}
