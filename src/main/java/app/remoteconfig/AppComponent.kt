package app.remoteconfig

import androidx.lifecycle.s_2
import app.image.Result
import app.util.MiscUtils.isPageState
import app.util.MiscUtils.postPageValue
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

    fun refresh(force: Boolean) {
        // Unless forced, no new fetch starts while the live data is already in page state.
        if (force || !remoteConfigLiveData.isPageState()) {
            remoteConfigLiveData.postPageValue()
            Logger2.d("refreshing remote config")
            firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    // This listener runs after both success and failure, so the model reflects
                    // whatever config is active, either fetched values or the XML defaults.
                    remoteConfigLiveData.postPageValue(
                        data = RemoteConfigDomainModel.fromRemoteConfig(
                            config = firebaseRemoteConfig
                        )
                    )
                }
        }
    }

}
