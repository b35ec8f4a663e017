/*
 * Helpers for the catalog gallery dialog: a binding-based view factory, observers that turn Result
 * values into adapter items and state layout changes, and a forwarder to the preselection
 * coroutine.
 */
package app.catalog.gallery

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.cart5.SharedCartViewModel
import app.cart5.preselectCatalogItemCoroutine
import app.image.Result
import app.image.launchOnUiFragment
import app.recycler.SimpleDelegateAdapter
import gallery.ImageUiModel
import timber.log.Timber

/**
 * Builds a dialog's view from its binding; [bindingCallback] runs on the binding once the view
 * exists.
 */
interface BindingViewFactory<T : ViewBinding> {
    /**
     * bindingCallback defaults to null, so callers need not pass one.
     */
    fun bindView(binding: T, fragment: Fragment, bindingCallback: (T.() -> Unit)? = null): View
}

/**
 * Shows the device photos of a result in the adapter [adapter] gives: the grid when there are
 * photos, the empty state when there are none (or while a failure other than a missing read
 * permission is shown), the permissions state when reading photos is not allowed.
 */
internal fun CatalogGalleryDialogFragment.resultObserver(adapter: () -> SimpleDelegateAdapter<ImageUiModel>) =
    Observer<Result<List<ImageUiModel>?>> { result ->
        val stateLayout = requiredBinding.imagesStateLayout
        when (result) {
            is Result.Success -> {
                val images = result.data
                // Null data leaves the adapter's items and the tracked count untouched, while the
                // state layout still switches to empty or loading.
                if (images != null) {
                    adapter().setItems(images)
                    // The count is tracked for every delivered list, an empty one too.
                    launchOnUiFragment { trackItemCount(images) }
                }
                // E.g. Success(emptyList()) still clears the adapter and tracks a count of 0
                // before the empty state shows.
                if (!images.isNullOrEmpty()) stateLayout.showOriginalContent() else stateLayout.showEmptyOrLoading(null)
            }
            is Result.Progress -> stateLayout.showContent(null)
            is Result.Failure -> {
                // Every failure is logged, whatever state it leads to.
                Timber.e(result.throwable)
                if (result.throwable is SecurityException) stateLayout.showPermissionsNeeded() else stateLayout.showEmptyOrLoading(null)
            }
        }
    }

/** Passes the data of each successful result that has data to [onData]. */
internal fun <T> liveDataObserver(onData: (T) -> Unit) = Observer<Result<T>> { result ->
    if (result is Result.Success) {
        // Progress, failure and a success with null data never reach onData.
        result.data?.let(onData)
    }
}

/** Toggles the photo [imagePath] in the catalog preselection, with its size and origin [sku]. */
internal suspend fun preselectCatalogItem(
    sharedCartViewModel: SharedCartViewModel,
    imagePath: String,
    width: Int,
    height: Int,
    sku: String
) = preselectCatalogItemCoroutine(sharedCartViewModel, imagePath, width, height, sku)
