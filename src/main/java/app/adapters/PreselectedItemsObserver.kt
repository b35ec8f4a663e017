/*
 * Every Result the observed LiveData delivers, whether success, progress or failure, goes
 * unchanged to the view model's applyPreselected; the observer itself keeps no state.
 */
package app.adapters

import androidx.lifecycle.Observer
import app.image.Result
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel
import ui.gallery.SharedGalleryViewModel

/**
 * The gallery's observer of the cart's preselected photos (merged lambda kind 5): marks the
 * preselected photos in the grid.
 */
internal class PreselectedItemsObserver(
    private val viewModel: SharedGalleryViewModel,
    private val kind: Int
) : Observer<Result<List<PreselectedItemDomainModel>>> {
    override fun onChanged(value: Result<List<PreselectedItemDomainModel>>) {
        viewModel.applyPreselected(value)
    }
}
