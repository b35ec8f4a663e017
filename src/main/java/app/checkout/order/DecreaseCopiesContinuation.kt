package app.checkout.order

// Continuação para rastrear a diminuição do número de cópias
class DecreaseCopiesContinuation(
    private val fragment: OrderFragment,
    private val orderViewModel: OrderViewModel
) : suspend () -> Unit {

    /**
     * Reads the copies at run time, so the value sent is whatever the count holds then.
     */
    override suspend fun invoke() {
        fragment.tracker.sendUserEvent(
            orderViewModel.orderManager.orderId,
            orderViewModel.orderManager.copies
        )
    }
}
