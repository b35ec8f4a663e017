package app.cart5

/**
 * Throws IllegalArgumentException when cartDetailResult1 has no loaded data, so call only after
 * cart details load.
 */
suspend fun SharedCartViewModel.pushPreselectedItems(){
    cartManager.apply {
        addItemsToCart(
            requireNotNull(messageState.value?.data),
            preselectedItems,
            true
        )
    }
}
