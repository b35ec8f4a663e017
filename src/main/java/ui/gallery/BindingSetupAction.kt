/*
 * Sets up the gallery screen's controls from its binding. The close button gets a
 * FragmentClickListener tied to the fragment, and the camera and settings buttons get action
 * objects that keep the same fragment and read its state when tapped.
 */
package ui.gallery

import android.widget.ImageView
import base.FragmentClickListener
import com.quarera.photoprint.walmart.R
import databinding.FragmentGalleryBinding

internal class BindingSetupAction(private val fragment: GalleryFragment) : (FragmentGalleryBinding) -> Unit {
    override fun invoke(binding: FragmentGalleryBinding) {
        val closeButton: ImageView = binding.views.closeButton
        closeButton.setOnClickListener(FragmentClickListener(fragment, 3))
        binding.actions.setAction(R.id.openCameraButton, OpenCameraAction(fragment))
        binding.actions.setAction(R.id.openSettingsButton, OpenSettingsAction(fragment))
    }
}
