/*
 * Caches the products model as JSON in a preferences store under one fixed key. Save serializes
 * through the app's Moshi adapter, and load parses the stored string back. Both methods catch any
 * Throwable, report it to Crashlytics and return a failure value instead of throwing.
 */
package app.products2

import app.common.PreferencesStore
import util.result.Error as ErrorFlow
import util.result.Failure
import util.result.LocalResult
import util.result.ResultFlow
import util.result.Success
import util.result.SuccessFlow
import util.fromJsonClass
import util.toJsonOrNull
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarera.photoprint.domain.model.ProductsDomainModel
import com.quarera.photoprint.PhotoPrintApp
import timber.log.Timber

class ProductsCacheImpl(
    private val preferences: PreferencesStore
) : ProductsCache {

    override fun save(productsDomainModel: ProductsDomainModel): LocalResult = try {
        // Write value
        val moshi = PhotoPrintApp.moshi
        val productsAdapter = moshi.adapter(ProductsDomainModel::class.java)
        val productsListSerialized = productsAdapter.toJsonOrNull(productsDomainModel)
        // A null serialization still writes, storing an empty string over any earlier value.
        preferences.putString("products_key", productsListSerialized ?: "")
        Success
    } catch (t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
        Failure(t)
    }

    override fun load(): ResultFlow<ProductsDomainModel> {
        return try {
            var productsListSerialized = preferences.getString("products_key")

            // A missing key yields SuccessFlow(null), so an empty cache is a success with no data,
            // not an error.
            val result: ProductsDomainModel? = if (productsListSerialized == null) {
                null
            } else {
                productsListSerialized.fromJsonClass(ProductsDomainModel::class.java)
            }

            SuccessFlow(result)
        } catch (t: Throwable) {
            Timber.d(t, "safeExecute")
            FirebaseCrashlytics.getInstance().recordException(t)
            ErrorFlow(t)
        }
    }

}
