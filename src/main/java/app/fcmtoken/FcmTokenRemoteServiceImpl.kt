/*
 * Implements DomainTokenService by mapping the domain token with FcmTokenMapper, posting it
 * through FcmTokenApi and re-wrapping the result.
 */
package app.fcmtoken

import domain.model.FcmToken
import network.ApiResult

class FcmTokenRemoteServiceImpl(private val api: FcmTokenApi, private val helper: FcmTokenMapper) : DomainTokenService {
    override suspend fun postToken(fcmToken: FcmToken): ApiResult<out Any, String> = with(helper) {
        // Success swaps its Unit payload for an empty string, ValidationError is rebuilt from data
        // and details, and both error kinds pass through unchanged.
        when (val result = api.postActionToken(toDto(fcmToken))) {
            is ApiResult.Success -> ApiResult.Success("")
            is ApiResult.ValidationError -> ApiResult.ValidationError(result.data, result.details)
            is ApiResult.SystemError -> result
            is ApiResult.Error -> result
        }
    }
}
