/*
 * Registers a cached push token with the server once, then records locally that it is registered.
 * Each step reads tokenStore in order: get the token, check registration, post it, then mark it
 * registered only after the server call succeeds. Any failure, null token or non-false check ends
 * the method without an error.
 */
package app.fcm

import app.image.Result
import domain.model.FcmToken
import logging.Logger2
import repository.FcmTokenRemoteRepository

class FcmManager(private val tokenStore: FcmTokenRemoteRepository) {
    suspend fun registerTokenIfNeed() {
        val cachediResult = tokenStore.getToken()
        if (cachediResult !is Result.Success || cachediResult.data == null)
            return
        val token = requireNotNull(cachediResult.data)

        val registeredResult = tokenStore.isTokenRegistered(token)
        // A Failure or a null answer also returns, so posting happens only on a definite false.
        if (registeredResult !is Result.Success || registeredResult.data != false)
            return

        val remoteResult = tokenStore.registerToken(FcmToken("fcm", requireNotNull(cachediResult.data)))
        if (remoteResult !is Result.Success)
            return
        Logger2.log("token registered on server")

        val localResult = tokenStore.setTokenRegistered(requireNotNull(cachediResult.data))
        if (localResult is Result.Success)
            Logger2.log("token set token is registered in local storage")
        if (localResult is Result.Failure)
            Logger2.logError("token failed to set token is registered in local storage: ${localResult.throwable}")
    }
}
