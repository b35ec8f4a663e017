package app.remoteconfig

import androidx.lifecycle.MutableLiveData as s_2
import app.image.Result
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.quarera.photoprint.domain.model.RemoteConfigDomainModel
import com.quarera.photoprint.walmart.R
import logging.Logger2

class AppComponent {

    val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    var remoteConfigLiveData: s_2<Result<RemoteConfigDomainModel>> = s_2()

    init {
        val settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().apply {
            // A fetch taking longer than five seconds fails, and the defaults or the last
            // activated values stay in use.
            fetchTimeoutInSeconds = 5L
        }.build()
        firebaseRemoteConfig
            .setDefaultsAsync(R.xml.default_remote_config)
        firebaseRemoteConfig.setConfigSettingsAsync(settings)
    }

    // services: the names the callers read this holder by
    val remoteConfigRepository get() = this
    val remoteConfigData get() = remoteConfigLiveData
    fun getRemoteConfig() = remoteConfigLiveData.value as? Result.Success

    private fun s_2<Result<RemoteConfigDomainModel>>.isPageState() = value is Result.Progress || value is Result.Success

    // While a fetch runs, the values in force (defaults or last activated) are posted with it.
    private fun s_2<Result<RemoteConfigDomainModel>>.postPageValue(
        data: RemoteConfigDomainModel? = null
    ) = postValue(data?.let { Result.Success(it) } ?: Result.Progress(null, RemoteConfigDomainModel.fromRemoteConfig(firebaseRemoteConfig)))

    fun refresh(force: Boolean) {
        // Unless forced, no new fetch starts while the live data is already in page state.
        if (force || !remoteConfigLiveData.isPageState()) {
            remoteConfigLiveData.postPageValue()
            Logger2.d("refreshing remote config")
            firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    // This listener runs after both success and failure, so the model reflects
                    // whatever config is active, either fetched values or the XML defaults.
                    // A value that does not parse is reported and published as a failure, as
                    // TaskCallbacks.onComplete did; the failure keeps the values in force.
                    try {
                        remoteConfigLiveData.postPageValue(
                            data = RemoteConfigDomainModel.fromRemoteConfig(
                                config = firebaseRemoteConfig
                            )
                        )
                    } catch (e: Exception) {
                        Logger2.error(e, "getRemoteConfigModel")
                        FirebaseCrashlytics.getInstance().recordException(e)
                        remoteConfigLiveData.postValue(Result.Failure(e, remoteConfigLiveData.value?.data))
                    }
                }
        }
    }

}
