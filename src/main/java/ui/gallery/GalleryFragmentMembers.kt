/*
 * Extension members that give GalleryFragment its preview zoomer, its expand action, its camera
 * intent and its coroutine entry points, plus a list-submit helper for delegate adapters. Each one
 * forwards to a single collaborator: the fragment's galleryAdapter, an expand action, the view
 * model's cart manager or a logging coroutine. This lets the fragment call them as if they were
 * its own members.
 */
package ui.gallery

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.recycler.SimpleDelegateAdapter
import app.image.Result
import ui.animation.ThumbnailZoomer

/**
 * Builds a fragment's view from its binding; [onBound] receives the binding once the view exists.
 */
interface ViewBindingFactory<T : ViewBinding> {
    /**
     * onBound defaults to null, so callers that need no hook after binding can leave it out.
     */
    fun createViewBinding(binding: T, fragment: Fragment, onBound: ((T) -> Unit)? = null): View
}

/** Zooms a tapped thumbnail into the expanded image view. */
val GalleryFragment.previewManager: ThumbnailZoomer
    get() = galleryAdapter

/** Runs the zoom of [view] into the expanded image view. */
fun GalleryFragment.showcaseExpandAction(zoomer: ThumbnailZoomer, view: View) =
    ShowcaseExpandAction(zoomer, view, this).invoke()

/** Where the camera button of the permissions-needed state leads: the device camera. */
val GalleryFragment.cameraDestination: Intent
    get() = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

/** Shows the photos of [result]; a result without data clears the grid. */
fun <T : Any> SimpleDelegateAdapter<T>.submitList(result: Result<List<T>?>?) = setItems(result?.data)

/** Square conversion accepted: the cart items are converted to their related square prints. */
internal suspend fun refreshGalleryCoroutine(viewModel: SharedGalleryViewModel) =
    viewModel.cartManager.convertItemsToRelatedSquarePrints()

/**
 * A null related product id is sent as an empty string through orEmpty, so the logging coroutine
 * always receives a non-null value.
 */
internal suspend fun logConversionHintTapped(fragment: GalleryFragment, productId: String, relatedProductId: String?) =
    LogConversionHintTappedCoroutine(fragment, productId, relatedProductId.orEmpty()).invoke()

/**
 * Handles a missing related id the same way as the tap log: it becomes an empty string.
 */
internal suspend fun logSquareConversionHintClose(fragment: GalleryFragment, productId: String, relatedProductId: String?) =
    LogSquareConversionHintCloseCoroutine(fragment, productId, relatedProductId.orEmpty()).invoke()
