/*
 * A coroutine block that reads the fragment's context when it runs, not when it is built.
 */
package app.addtocart

import android.widget.Toast
import app.image.SuspendBlock
import com.quarera.photoprint.walmart.R
import kotlin.coroutines.Continuation

/**
 * Run on the UI once [count] items were added to the cart: tells the user how many were added.
 * Nothing is shown when the fragment is no longer attached.
 */
class AddedToCartContinuation(
    private val fragment: AddToCartFragment,
    private val count: Int,
) : SuspendBlock() {

    constructor(fragment: AddToCartFragment, count: Int, completion: Continuation<*>?) : this(fragment, count)

    override suspend fun run() {
        val context = fragment.context ?: return
        // count both picks the plural form and fills its placeholder, so 1 and 3 may read
        // differently.
        Toast.makeText(context, context.resources.getQuantityString(R.plurals.added_to_cart_count, count, count),
            Toast.LENGTH_SHORT).show()
    }
}
