/*
 * Compares the app's version code with two remote config thresholds and publishes the resulting
 * update level with its message through LiveData. When no threshold applies, check returns early
 * and posts nothing, so observers keep their previous value.
 */
package app.billing

import androidx.lifecycle.MutableLiveData
import app.remoteconfig.AppComponent
import com.quarera.photoprint.domain.model.RemoteConfigDomainModel

class SupportStateHolder(val preferences: AppComponent) {
    enum class SupportLevel {
        SUPPORTED, RECOMMENDED
    }
    val supportLevel: MutableLiveData<Pair<SupportLevel, String>> = MutableLiveData<Pair<SupportLevel, String>>()

    // services: the version check. SUPPORTED (the app is below minSupportedVersion) forces the update,
    // RECOMMENDED (below minRecommendedVersion) offers it; each with its remote config message.
    fun check(versionCode: Long, config: RemoteConfigDomainModel) {
        val level = levelFor(versionCode, config.minSupportedVersion, config.minRecommendedVersion) ?: return
        val message = if (level == SupportLevel.SUPPORTED) config.minSupportedVersionMessage else config.minRecommendedVersionMessage
        // postValue lets check run off the main thread; a null message is posted as an empty
        // string.
        supportLevel.postValue(level to message.orEmpty())
    }

    companion object {
        /**
         * The forced threshold is tested first: versionCode 5 with thresholds 10 and 12 gives
         * SUPPORTED, 11 gives RECOMMENDED, and 12 or a null threshold falls through.
         */
        fun levelFor(versionCode: Long, minSupportedVersion: Long?, minRecommendedVersion: Long?): SupportLevel? = when {
            minSupportedVersion != null && versionCode < minSupportedVersion -> SupportLevel.SUPPORTED
            minRecommendedVersion != null && versionCode < minRecommendedVersion -> SupportLevel.RECOMMENDED
            else -> null
        }
    }
}
