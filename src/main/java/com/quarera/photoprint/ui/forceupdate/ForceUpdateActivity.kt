/*
 * Fills the layout's message from the launching intent's message extra and leaves the text empty
 * when that extra is absent. The button's clicks go to a listener built with this activity, so the
 * update action itself lives outside this class.
 */
package com.quarera.photoprint.ui.forceupdate

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.showcase.ShowcaseCheckoutListener
import app.ui.AppActivity
import com.quarera.photoprint.walmart.R

/**
 * Shown when the remote config no longer supports this version: the message it gives and an
 * Update button that opens the store page (ShowcaseCheckoutListener kind 6).
 */
class ForceUpdateActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
        findViewById<TextView>(R.id.forceUpdateMessage).text = intent.getStringExtra("message")
        findViewById<View>(R.id.forceUpdateButton).setOnClickListener(ShowcaseCheckoutListener(this, 6))
    }

    companion object {
        const val CLASS_INIT = 0
    }
}
