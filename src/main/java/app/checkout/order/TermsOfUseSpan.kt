/*
 * Makes a stretch of text clickable: a click launches an app-open tracking event on the UI and,
 * when remote config holds a terms-of-use URL, opens it with an ACTION_VIEW intent.
 */
package app.checkout.order

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.image.launchOnUi

// Classe de span responsável por lidar com o clique no texto "Termos de Uso"
class TermsOfUseSpan(val fragment: OrderFragment) : ClickableSpan() {

    override fun onClick(textView: View) {
        fragment.launchOnUi { fragment.tracker.sendAppOpen() }

        val termsOfUseLink = fragment.remoteConfigManager.remoteConfigLiveData.value?.data?.termsOfUseUrl
        // A null config value, data or URL opens nothing, though the tracking launch has already
        // started.
        if (termsOfUseLink != null)
            with(Intent(Intent.ACTION_VIEW)) {
                data = Uri.parse(termsOfUseLink)
                fragment.startActivity(this)
            }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The super call applies the link styling first; only the underline is then removed.
        ds.isUnderlineText = false
    }
}
