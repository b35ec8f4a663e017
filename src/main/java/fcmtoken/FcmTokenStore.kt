/*
 * Contract for storing the push token and the last registered token; saves return LocalResult and
 * reads return ResultFlow.
 */
package fcmtoken

import util.result.LocalResult
import util.result.ResultFlow

interface FcmTokenStore {
    suspend fun saveToken(token: String): LocalResult
    suspend fun isTokenRegistered(token: String): ResultFlow<Boolean?>
    suspend fun getToken(): ResultFlow<String?>
    suspend fun saveRegisteredToken(token: String) : LocalResult
}
