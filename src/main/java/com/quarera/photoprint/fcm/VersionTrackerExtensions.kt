package com.quarera.photoprint.fcm

import tracking.VersionTracker

/** The Android SDK level of the device, as text. */
internal val VersionTracker.sdkVersion: String
    get() = getSdkVersion()
