/*
 * Stores and counts latest-order entries. observeCount gives the stored count as it changes, while
 * insert and delete change the entries and report the outcome as a LocalResult.
 */
package order.local

import androidx.lifecycle.LiveData
import domain.model.OrderLatestDomainModel
import util.result.LocalResult

/**
 * The ids of the latest orders placed on this device; their count drives the orders badge.
 */
interface OrderLocalDataSource {
    fun observeCount(): LiveData<Int>
    suspend fun insert(order: OrderLatestDomainModel): LocalResult
    suspend fun delete(order: OrderLatestDomainModel): LocalResult
}
