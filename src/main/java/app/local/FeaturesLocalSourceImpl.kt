/*
 * Stores feature flags through a PageContainer DAO whose pages property holds the stored rows:
 * reading maps each row to a feature with its variant, and writing assigns the mapped rows back.
 * Both run on the given dispatcher, IO by default, inside safeExecute or safeCall.
 */
package app.local

import app.cart.db.PageContainer
import app.utils.safeCall
import app.utils.safeExecute
import cart.ProductVariantEntity
import domain.model.FeatureDomainModel
import domain.model.FeatureVariantDomainModel
import domain.model.FeaturesDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the features DAO (AppDatabase.couponDao) off the main thread: each feature is one row of
 * feature id and selected variant id, replaced when saved again.
 */
class FeaturesLocalSourceImpl(
    private val dao: PageContainer,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FeaturesLocalSource {

    override suspend fun getFeatures() = withContext(ioDispatcher) {
        safeExecute { FeaturesDomainModel(dao.pages.map { FeatureDomainModel(it.id, FeatureVariantDomainModel(it.variantId)) }) }
    }

    override suspend fun saveFeatures(data: FeaturesDomainModel) = withContext(ioDispatcher) {
        // A feature is saved as its own id and its variant's id only, and getFeatures rebuilds the
        // variant from that id alone.
        safeCall { dao.pages = data.features.map { ProductVariantEntity(it.id, it.variant.id) } }
    }
}
