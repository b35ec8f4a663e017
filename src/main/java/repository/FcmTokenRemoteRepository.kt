/*
 * Each method forwards either to the local token store or to the remote token service and turns
 * the answer into the app's Result. The pairs of names delegate to one another, so changing one
 * method changes both names. Store calls and server calls are separate, and nothing here chains
 * them.
 */
package repository

import app.image.Result
import app.fcmtoken.DomainTokenService
import domain.model.FcmToken
import fcmtoken.FcmTokenStore
import network.toResult
import app.utils.toResult
import app.utils.toUnitResult

/**
 * The push token: kept locally (the latest token and the one the server knows) and registered on
 * the backend. Callers use two names for the same operations.
 */
class FcmTokenRemoteRepository(
    private val store: FcmTokenStore,
    private val remote: DomainTokenService,
) {
    suspend fun getToken(): Result<String?> = store.getToken().toResult()

    suspend fun saveTokenLocally(token: String): Result<Unit> = store.saveToken(token).toUnitResult()

    /** Whether [token] is the one last registered on the server. */
    suspend fun isTokenRegistered(token: String): Result<Boolean?> = store.isTokenRegistered(token).toResult()

    suspend fun isTokenRegisteredOnServer(token: String): Result<Boolean?> = isTokenRegistered(token)

    /**
     * Only posts the token; it does not mark it as registered locally, which is done separately by
     * setTokenRegistered.
     */
    suspend fun registerToken(fcmToken: FcmToken): Result<out Any> = remote.postToken(fcmToken).toResult()

    suspend fun registerTokenOnServer(fcmToken: FcmToken): Result<out Any> = registerToken(fcmToken)

    /**
     * Writes to the local store only and makes no server call.
     */
    suspend fun setTokenRegistered(token: String): Result<Unit> = store.saveRegisteredToken(token).toUnitResult()
}
