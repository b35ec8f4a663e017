package com.quarera.photoprint

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationIsThePhotoPrintApp() {
        val app = ApplicationProvider.getApplicationContext<PhotoPrintApp>()
        assertNotNull(app.keyValueStorage)
    }
}
