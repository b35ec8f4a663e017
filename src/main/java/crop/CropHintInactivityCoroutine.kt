/*
 * Polls for user inactivity on the crop screen and reveals the crop hint once the user has been
 * idle, unless a warning banner is already showing. The outer loop supplies the timing; the nested
 * class does one check on the main thread, reading hintShown and lastInteractionTime, which the
 * crop quality listener updates.
 */
package crop

import android.view.View
import com.quarera.photoprint.ui.crop.UCropActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class CropHintInactivityCoroutine(
    private val activity: UCropActivity
) {
    /**
     * Checks every 3 seconds, while the scope is active, whether the crop hint should be shown
     */
    suspend fun execute(scope: CoroutineScope) {
        // Cancelling the scope also makes delay throw, so the loop ends at the next wait.
        while (scope.isActive) {
            // Wait 3 seconds before each check
            delay(3_000)
            withContext(Dispatchers.Main) {
                CropHintVisibilityCoroutine(activity).execute()
            }
        }
    }

    class CropHintVisibilityCoroutine(
        private val activity: UCropActivity
    ) {
        fun execute() {
            // A null lastInteractionTime counts as 0, so the elapsed time is huge and the hint
            // shows on the first check.
            if (!activity.hintShown &&
                (System.currentTimeMillis() - (activity.lastInteractionTime
                    ?: 0L)) > 5_000
            ) {
                activity.binding.apply {
                    cropHintContainerLayout.visibility =
                        if (
                            cropWarningContainerLayout.visibility == View.VISIBLE ||
                            cropLowResolutionWarningContainerLayout.visibility == View.VISIBLE) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            }
        }
    }
}
