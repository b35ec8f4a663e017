/*
 * Clickable text span that sends a click event and opens the remote-config privacy policy URL in a
 * view intent, drawn without an underline.
 */
package app.checkout.order

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.image.launchOnUi

internal class PrivacyPolicyClickableSpan(
    private val f: OrderFragment,
) : ClickableSpan() {

    override fun onClick(textView: View) {
        // analytics & navigation
        launchOnUi(f) { f.tracker.sendClickEvent() }

        // Nothing opens while the remote config, its data or the URL is still null.
        f.remoteConfigManager.remoteConfigLiveData.value?.data?.privacyPolicyURL?.let { url ->
            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
                .also { f.startActivity(it) }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
