/*
 * Waits a fixed two seconds, then picks the next screen on the UI through the fragment: the survey
 * screen when surveys have loaded with data, otherwise the order status screen. Both paths need
 * orderId to hold data and throw through requireNotNull if it does not.
 */
package app.checkout.order

import android.os.Bundle
import app.image.Result
import app.image.launchOnUi
import com.quarera.photoprint.ui.checkout.survey.SurveyFragment
import kotlinx.coroutines.delay

// Continuação para progredir o status do pedido
class OrderProgressionContinuation(
    private val fragment: OrderFragment,
    private val orderId: Result<String>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The continuation argument is accepted but dropped; only fragment and orderId reach the
     * primary constructor.
     */
    constructor(fragment: OrderFragment, orderId: Result<String>, completion: kotlin.coroutines.Continuation<*>?) : this(fragment, orderId)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        delay(2000)

        fragment.launchOnUi {
            val surveysResult = fragment.sharedSurveyViewModel.surveys.value

            // A non-success result, or a success whose data is null, falls through to the order
            // status screen.
            if (surveysResult is Result.Success && surveysResult.data != null)
                fragment.navigationManager.navigateTo(
                    fragment.requireActivity(),
                    SurveyFragment().apply {
                        arguments = Bundle().apply {
                            putString("orderId", requireNotNull(this@OrderProgressionContinuation.orderId.data))
                        }
                    }
                )
            else
                fragment.navigationManager.showOrderStatus(fragment.requireActivity(), requireNotNull(orderId.data))
        }
    }
}
