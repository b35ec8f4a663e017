/*
 * Builds the catalog list for the screen by mapping the products manager's combined LiveData of
 * catalog entries and products into UI models, and starts catalog refreshes on an IO dispatcher.
 * The mapper keeps only entries with at least one known product and prices each one by the lowest
 * price found. Any input without data becomes an empty success list. The Factory lets
 * ViewModelProvider construct it with a ProductsManager and a replaceable dispatcher.
 */
package app.catalog2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.extensions.findProduct
import app.image.Result
import catalog.ui.CatalogListItemUiModel
import com.quarera.photoprint.domain.model.ProductsDomainModel
import domain.model.EntryList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pricing.PriceCalculator
import products.ProductsManager

class CatalogViewModel(
    val productsManager: ProductsManager,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    class Factory(
        private val productsManager: ProductsManager,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns a CatalogViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CatalogViewModel(
                productsManager = productsManager,
                ioDispatcher = ioDispatcher
            ) as T
        }
    }

    /**
     * Recomputed on each emission of combined; LiveData.map runs transform on the main thread.
     */
    val products: LiveData<Result<List<CatalogListItemUiModel>>> =
        productsManager.combined
            .map(CatalogItemMapper()::transform)

    fun fetch() {
        // viewModelScope cancels the refresh if the view model is cleared before it finishes.
        viewModelScope.launch(ioDispatcher) {
            productsManager.refreshCatalog(false)
        }
    }

    class CatalogItemMapper {

        /*
        * Combine each catalog item with the prices of its products
        * (the lowest one is displayed)
        *
        * NOTE: catalog items without any known product have to be
        * discarded/hidden
        */
        fun transform(input: Result<Pair<EntryList,ProductsDomainModel>>): Result<List<CatalogListItemUiModel>> {
            val product1: ProductsDomainModel
            val data : Result.Success<Pair<EntryList, ProductsDomainModel>>
            // Any input other than Result.Success, and a success with null data, yields
            // Result.Success with an empty list, so the screen gets an empty catalog rather than
            // an error.
            return when (input) {
                is Result.Success -> {
                    data = input
                    val item = data.data
                    if(item != null) {
                        val catalogList = requireNotNull(data.data?.first)
                        product1 = requireNotNull(data.data?.second)
                        // Example: an entry with ids [a, c] is kept when only a is among the
                        // products; an entry with ids [x] and no product x is dropped.
                        val items = catalogList.entries.filter { catalogItem ->
                            catalogItem.productIds.any { product ->
                                product1.products.any {
                                    it.id == product
                                }
                            }
                        }.map {
                            // Ids not found are skipped and take no part in the minimum below.
                            val productPrices: List<Double> = it
                                .productIds
                                .mapNotNull { product ->
                                    product1.findProduct(
                                        id = product
                                    )?.let { found -> PriceCalculator.getPrice(found, 1) }
                                }
                            // Price is the smallest price found, so 4.5 and 3.0 give 3.0, and it
                            // is 0.0 if none resolve. Currency comes from the first product of the
                            // whole model, which exists because an entry only reaches this point
                            // when a product matched it.
                            CatalogListItemUiModel(
                                itemId = it.id,
                                productName = it.name,
                                price = productPrices.minOrNull() ?: 0.0,
                                imageUrl = it.images.previewUrl,
                                currency = product1.products[0].price.currency
                            )
                        }
                        Result.Success(items)
                    } else {
                        Result.Success(emptyList())
                    }
                }
                else -> Result.Success(emptyList())
            }
        }
    }
}
