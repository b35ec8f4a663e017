package app.cart5

/**
 * Throws IllegalArgumentException when preselectedProductIdState holds no product id, so call only
 * after a product is preselected.
 */
suspend fun SharedCartViewModel.pushPreselectedItems(){
    cartManager.apply {
        addItemsToCart(
            requireNotNull(preselectedProductIdState.value?.data),
            preselectedItems,
            true
        )
    }
}
