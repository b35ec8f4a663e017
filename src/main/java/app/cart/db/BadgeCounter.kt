/*
 * Exposes an observable count plus adding and removing OrderLatestEntity listeners.
 */
package app.cart.db

import androidx.lifecycle.LiveData
import cart.OrderLatestEntity

interface BadgeCounter {
    fun getCount(): LiveData<Int>
    fun addListener(listener: OrderLatestEntity)
    fun removeListener(listener: OrderLatestEntity)
}
