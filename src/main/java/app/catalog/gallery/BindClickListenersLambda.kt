/*
 * Wires the gallery binding's click handler so the camera button and the settings button each run
 * an action object that holds this fragment.
 */
package app.catalog.gallery

import com.quarera.photoprint.walmart.R
import com.quarera.photoprint.walmart.databinding.FragmentCatalogGalleryBinding as CatalogGalleryBinding

class BindClickListenersLambda(
    private val fragment: CatalogGalleryDialogFragment
) : (CatalogGalleryBinding) -> Unit {
    override operator fun invoke(binding: CatalogGalleryBinding) {
        binding.clickHandler.run {
            bind(R.id.openCameraButton, OpenCameraClickAction(fragment))
            bind(R.id.openSettingsButton, OpenSettingsClickAction(fragment))
        }
    }
}
