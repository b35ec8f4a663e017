/*
 * Keeps two strings in preferences: the latest push token and the token last marked as registered.
 * Saves write through putString and return Success, or Failure with the exception. Reads query the
 * underlying preferences directly and wrap the value in SuccessFlow, or Error on an exception.
 * Calling saveRegisteredToken after registering is what makes isTokenRegistered report true for
 * that token.
 */
package fcmtoken

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger
import util.result.Error
import util.result.Failure
import util.result.LocalResult
import util.result.ResultFlow
import util.result.Success
import util.result.SuccessFlow
import app.common.PreferencesStore

class FcmTokenStoreImpl(private val storage: PreferencesStore) : FcmTokenStore {

    companion object {
        const val KEY_FCM_TOKEN = "fcm_token_key"
        const val KEY_REGISTERED_FCM_TOKEN = "registered_fcm_token_key"
    }

    override suspend fun saveToken(token: String): LocalResult {
        return try {
            storage.putString(KEY_FCM_TOKEN, token)
            Success
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Failure(e)
        }
    }

    override suspend fun isTokenRegistered(token: String): ResultFlow<Boolean?> {
        return try {
            // True only when the given token equals the value last stored by saveRegisteredToken;
            // any other token, including a newer one from saveToken, gives false.
            SuccessFlow(storage.preferences.getString(KEY_REGISTERED_FCM_TOKEN, "") == token)
        } catch (e: Throwable) {
            Logger.error(e, "safeExecute")
            FirebaseCrashlytics.getInstance().recordException(e)
            Error(e)
        }
    }

    override suspend fun getToken(): ResultFlow<String?> {
        return try {
            // Returns the default value when saveToken has never been called.
            SuccessFlow(storage.preferences.getString(KEY_FCM_TOKEN, ""))
        } catch (e: Throwable) {
            Logger.error(e, "safeExecute")
            FirebaseCrashlytics.getInstance().recordException(e)
            Error(e)
        }
    }

    override suspend fun saveRegisteredToken(token: String): LocalResult {
        return try {
            storage.putString(KEY_REGISTERED_FCM_TOKEN, token)
            Success
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Failure(e)
        }
    }
}
