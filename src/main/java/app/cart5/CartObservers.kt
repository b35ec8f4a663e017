package app.cart5

import androidx.lifecycle.Observer
import app.adapters.DispatchCallback
import app.cart2.CartItemDomainModel
import app.cart3.Currency
import app.cart3.MultiCaseObserver
import app.cart3.ObserverCallback
import app.features.LiveDataObserver
import app.image.Result
import com.quarera.photoprint.domain.model.ProductsDomainModel

// The cart screen's observers; each hands the value to the shared dispatcher case written for the
// cart screen.

@Suppress("UNCHECKED_CAST")
private fun <T> cartCase(observer: Observer<*>): Observer<T> = observer as Observer<T>

/** Cart rows: fills the list and switches the state layout (content, empty, loading, error). */
internal class CartItemsObserver(fragment: CartFragment) :
    Observer<Result<List<CartItemDomainModel>>> by cartCase(DispatchCallback(fragment, 1))

/** The cart total with its currency. */
internal class TotalPriceObserver(fragment: CartFragment) :
    Observer<Pair<Double, Currency>> by cartCase(ObserverCallback(fragment, 2))

/** The cart price limit: shows or hides the limit banner with the maximum amount. */
internal class LoadingObserver(fragment: CartFragment) :
    Observer<Boolean> by cartCase(ResultObserver(fragment, 0))

/** The number of items in the cart, shown beside the checkout button. */
internal class SizeSelectionObserver(fragment: CartFragment) :
    Observer<Int> by cartCase(LiveDataObserver(fragment, 1))

/** The products, handed to the showcase. */
internal class ProductsObserver(fragment: CartFragment) :
    Observer<ProductsDomainModel> by cartCase(MultiCaseObserver(fragment, 1))
