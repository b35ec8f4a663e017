/*
 * One suspend call forwards the attribution to the remote service and turns its answer into the
 * app's Result through toResult, so callers see only success or a failure.
 */
package repository

import app.image.Result
import attribution.AttributionRemoteService
import com.quarera.photoprint.domain.model.AttributionDomainModel
import network.toResult

/**
 * Posts the install attribution to the backend; the answer carries no payload, only success or a
 * failure.
 */
class AttributionRepository(private val remote: AttributionRemoteService) {
    suspend fun attribute(attribution: AttributionDomainModel): Result<Any> =
        remote.postAttribution(attribution).toResult()
}
