package app.cart5

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Completion handler: reports the index back to the callback on the UI dispatcher.
class PushPreselectedErrorHandler(private val viewModel: SharedCartViewModel, private val callback: (Int) -> Unit, private val index: Int) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored; only the stored index reaches the callback.
     */
    override fun invoke(throwable: Throwable?) {
        // Relaunches on the UI dispatcher, so the callback never runs on the thread that completed
        // the job.
        viewModel.viewModelScope.launch(viewModel.uiDispatcher) {
            callback(index)
        }
    }
}
