/*
 * Chooses the first real screen at launch and removes itself from the back stack. It marks
 * launchState as launched, reads the onboarding flag from the app's key-value storage with false
 * as the default, starts the chosen activity by class name and then finishes. Because the targets
 * are plain strings, a renamed activity fails only at run time.
 */
package com.quarera.photoprint.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.walmart.R

/**
 * The launcher: shows the splash, then opens the welcome flow on a first run and the main screen
 * once the onboarding is completed.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        launchState = LAUNCHED
        val app = application as PhotoPrintApp
        val onboarded = app.keyValueStorage.getFlag(ONBOARDING_COMPLETED, false)
        val next = if (onboarded) MAIN_ACTIVITY else WELCOME_ACTIVITY
        startActivity(Intent().setClassName(this, next))
        finish()
    }

    companion object {
        const val ONBOARDING_COMPLETED = "onboarding_completed"
        const val MAIN_ACTIVITY = "com.quarera.photoprint.ui.MainActivity"
        const val WELCOME_ACTIVITY = "com.quarera.photoprint.ui.welcome.WelcomeActivity"
        const val NOT_LAUNCHED = 0
        const val LAUNCHED = 1

        @JvmField
        var launchState = NOT_LAUNCHED
    }
}
