/*
 * Plays a four-step vertical bounce on a TextView, then sets its text color from a color resource,
 * switching to the animator's UI dispatcher for every view call.
 */
package app.ui.holder

import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TextViewBounceAnimation(
    val animator: TextViewAnimator,
    val textView: TextView,
    val colorRes: Int
) {
    /**
     * Each step starts on the UI dispatcher and then waits its duration, so the steps run one
     * after another; translationY targets are absolute, giving -10, 10, -3, then 3 pixels.
     */
    suspend operator fun invoke() {
        withContext(animator.uiDispatcher) {
            textView.animate()
                .withLayer()
                .setDuration(200)
                .translationY(-10f)
                .setListener(null)
        }
        delay(200)

        withContext(animator.uiDispatcher) {
            textView.animate()
                .withLayer()
                .setDuration(200)
                .translationY(10f)
                .setListener(null)
        }
        delay(200)

        withContext(animator.uiDispatcher) {
            textView.animate()
                .withLayer()
                .setDuration(150)
                .translationY(-3f)
                .setListener(null)
        }
        delay(150)

        withContext(animator.uiDispatcher) {
            textView.animate()
                .withLayer()
                .setDuration(150)
                .translationY(3f)
                .setListener(null)
        }
        // Waits 300 ms although this step lasts 150, and the view stays at a 3-pixel offset when
        // the color changes.
        delay(300)

        withContext(animator.uiDispatcher) {
            textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
        }
    }
}
