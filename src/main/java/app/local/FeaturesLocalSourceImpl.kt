package app.local

import app.cart.db.PageContainer
import cart.ProductVariantEntity
import domain.model.FeatureDomainModel
import domain.model.FeatureVariantDomainModel
import domain.model.FeaturesDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.result.Error
import util.result.Failure
import util.result.LocalResult
import util.result.ResultFlow
import util.result.Success
import util.result.SuccessFlow

/**
 * Runs the features DAO (AppDatabase.couponDao) off the main thread: each feature is one row of
 * feature id and selected variant id, replaced when saved again.
 */
class FeaturesLocalSourceImpl(
    private val dao: PageContainer,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FeaturesLocalSource {

    override suspend fun getFeatures(): ResultFlow<FeaturesDomainModel> = withContext(ioDispatcher) {
        try {
            SuccessFlow(FeaturesDomainModel(dao.pages.map { FeatureDomainModel(it.id, FeatureVariantDomainModel(it.variantId)) }))
        } catch (t: Throwable) {
            Error(t)
        }
    }

    override suspend fun saveFeatures(data: FeaturesDomainModel): LocalResult = withContext(ioDispatcher) {
        try {
            dao.pages = data.features.map { ProductVariantEntity(it.id, it.variant.id) }
            Success
        } catch (t: Throwable) {
            Failure(t)
        }
    }
}
