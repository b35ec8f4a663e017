package app.cart.adapter

import app.recycler.ItemDelegate
import cart.ui.CartMultiItemAdapter
import cart2.CartItemListener

/** Cart rows of items with a bordered print (DetailedCartItem); the bordered row of CartMultiItemAdapter. */
class CartItemDelegate(listener: CartItemListener) : ItemDelegate<Any> by CartMultiItemAdapter(listener)
