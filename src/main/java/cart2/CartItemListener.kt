/*
 * Callbacks for binding a CartItem2 to a View and for each add, remove, quantity change, selection
 * and deletion of an item.
 */
package cart2

import android.view.View

interface CartItemListener {

    fun bindView(view: View, item: CartItem2)

    fun onItemAdded(item: CartItem2)
    fun onItemRemoved(item: CartItem2)

    fun onQuantityIncreased(item: CartItem2)
    fun onQuantityDecreased(item: CartItem2)

    fun onItemSelected(item: CartItem2)
    fun onItemDeleted(item : CartItem2)

}
