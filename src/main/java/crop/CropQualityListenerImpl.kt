/*
 * Reacts to crop quality callbacks by choosing which hint or warning banner is visible on the crop
 * screen, and wires warning taps to a dialog plus a tracking event. The initial callback sets up
 * the screen from the starting resolution. Each later change marks the hint as seen, records the
 * interaction time the inactivity poller reads, and clears the stored tip flag. hintSuppressed and
 * a visible low resolution warning take precedence over the threshold of 100 pixels per inch.
 */
package crop

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quarera.photoprint.ui.crop.UCropActivity
import com.quarera.photoprint.ui.crop.CropImageView
import databinding.CropBinding
import kotlinx.coroutines.launch

class CropQualityListenerImpl(
    private val binding: CropBinding,
    private val activity: UCropActivity
) : CropImageView.CropQualityListener  {
    override fun onPixelsPerInchInitialValue(
        pixelsPerInch: Float,
        isCroppable: Boolean
    ) {
        /**
         * When initializing, always hide the warning and the reset view
         */
        binding.cropWarningContainerLayout.visibility = View.GONE
        binding.cropResetContainerLayout.visibility = View.GONE

        // Branch order matters: a suppressed hint shows the low resolution warning whatever the
        // value, e.g. 300 ppi. Otherwise 80 ppi shows the crop warning, and 150 ppi falls back to
        // the stored tip flag, which defaults to true on first use.
        when {
            activity.hintSuppressed -> {
                binding.cropHintContainerLayout.visibility = View.GONE
                binding.cropLowResolutionWarningContainerLayout.visibility = View.VISIBLE
                binding.cropLowResolutionWarningContainerLayout.setOnClickListener {
                    WindowUtils.openDialogSelectLocation(
                        binding.root.context, activity.app)
                }
            }
            pixelsPerInch < 100f -> {
                activity.warningVisible = true
                binding.cropHintContainerLayout.visibility = View.GONE
                binding.cropWarningContainerLayout.visibility = View.VISIBLE

                binding.cropWarningContainerLayout.setOnClickListener {
                    WindowUtils.openDialogCropHint(binding.root.context, activity.app, true)

                    // The tracking event runs in the activity's lifecycle scope, so it is
                    // cancelled if the activity is destroyed.
                    activity.lifecycleScope.launch {
                        CropWarningHintClickCoroutine(activity).execute()
                    }
                }
            }
            else -> {
                binding.cropHintContainerLayout.visibility = if (activity.keyValueStorage.preferences.getBoolean(
                        "showCropTip",
                        true
                    )) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onPixelsPerInchChanged(pixelsPerInch: Float) {
        binding.cropLowResolutionHintContainerLayout.visibility = View.GONE

        if (activity.hintSuppressed)
            return

        activity.hintShown = true
        activity.lastInteractionTime = System.currentTimeMillis()

        // Persisting false means the next initial callback hides the tip, because its else branch
        // reads this key.
        activity.keyValueStorage.putBoolean("showCropTip", false)
        binding.cropHintContainerLayout.visibility = View.GONE
        binding.cropLowResolutionHintContainerLayout.visibility = View.GONE

        /**
         * Keep the low resolution warning view intact while it is shown
         */
        if (binding.cropLowResolutionWarningContainerLayout.visibility == View.VISIBLE) {
            return // Do not modify anything
        }

        // The threshold is strict: 99.9 shows the warning, while exactly 100 hides it.
        if (pixelsPerInch < 100f) {
            activity.warningVisible = true
            binding.cropWarningContainerLayout.visibility = View.VISIBLE

            binding.cropWarningContainerLayout.setOnClickListener {
                WindowUtils.openDialogCropHint(binding.root.context, activity.app)

                activity.lifecycleScope.launch {
                    CropWarningHintClickCoroutine(activity).execute()
                }
            }
        } else {
            activity.warningVisible = false
            binding.cropWarningContainerLayout.visibility = View.GONE
            binding.cropResetContainerLayout.visibility = View.GONE
        }
    }
}
