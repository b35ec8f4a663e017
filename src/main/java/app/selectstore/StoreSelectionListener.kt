package app.selectstore

/**
 * Listener notified when a store is selected.
 *
 */
interface StoreSelectionListener {

    /**
     * Callback to be invoked when a store is selected.
     *
     * @param storeId The selected store identifier.
     */
    fun onStoreSelected(storeId: String)
}
