/*
 * Click handler that adds one copy to the shared order, starts increaseExtraCopiesCoroutine, and
 * shows the new count.
 */
package app.checkout.order

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class IncrementRetryAction(
    private val f: OrderFragment,
) : () -> Unit {

    override fun invoke() {
        val vm = f.sharedOrderViewModel
        vm.orderManager.copiesCount = vm.orderManager.copiesCount + 1
        vm.viewModelScope.launch(vm.uiDispatcher) {
            increaseExtraCopiesCoroutine(vm)
        }
        // Runs without waiting for the launched coroutine to finish.
        f.setCopiesCount(vm.orderManager.copiesCount)
    }
}
