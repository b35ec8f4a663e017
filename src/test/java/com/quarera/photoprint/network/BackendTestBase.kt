package com.quarera.photoprint.network

import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.bumptech.glide.Glide
import com.quarera.photoprint.PhotoPrintApp
import org.junit.After
import org.junit.Before

/** Starts the backend stand-in on a free loopback port and points the app at it. */
abstract class BackendTestBase {
    lateinit var server: BackendServer
    lateinit var app: PhotoPrintApp

    @Before
    fun startBackend() {
        server = BackendServer().start()
        System.setProperty(PhotoPrintApp.BACKEND_URL_PROPERTY, server.baseUrl)
        app = ApplicationProvider.getApplicationContext()
        // Glide is a process-wide singleton: each test's app builds its own, as a fresh start would.
        Glide.tearDown()
    }

    /**
     * Also runs after tests that stopped the server themselves, so stop is then called a second
     * time.
     */
    @After
    fun stopBackend() {
        server.stop()
        System.clearProperty(PhotoPrintApp.BACKEND_URL_PROPERTY)
    }
}
