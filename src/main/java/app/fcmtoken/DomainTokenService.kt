/*
 * Contract for sending an FcmToken to a remote service and returning its ApiResult.
 */
package app.fcmtoken

import domain.model.FcmToken
import network.ApiResult

interface DomainTokenService {
    suspend fun postToken(fcmToken: FcmToken): ApiResult<out Any, String>
}
