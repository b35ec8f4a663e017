/*
 * The terms-of-use span works the same way: a tap calls the tracker's sendAppOpen, then opens the
 * remote config's terms-of-use URL, and its text is drawn without an underline.
 */
package welcome.ui

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.image.launchOnUi

internal class TermsOfUseClickableSpan(private val fragment: WelcomeStepTwoFragment) :
    ClickableSpan() {

    override fun onClick(textView: View) {
        fragment.launchOnUi {
            fragment.tracker.sendAppOpen()
        }

        fragment.remoteConfigManager.remoteConfigLiveData.value?.data?.termsOfUseUrl?.let { url ->
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }.also { intent ->
                fragment.startActivity(intent)
            }
        }
    }

    /**
     * Super keeps the default link styling; only the underline is turned off.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
