/*
 * Stores a mutable copy of the loaded preselected items and publishes the list as success. Null
 * data returns without changing either the list or the state.
 */
package app.cart3

import app.image.Result
import app.util.setSuccess
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel

internal fun CartManager.preselectedItemsLoaded(result: Result.Success<List<PreselectedItemDomainModel>>) {
    val preselectedProductsIds = result.data ?: return
    preselectedItems = preselectedProductsIds.toMutableList()
    preselectedItemsState.setSuccess(preselectedProductsIds)
}
