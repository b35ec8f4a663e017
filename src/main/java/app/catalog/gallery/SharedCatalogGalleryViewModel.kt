/*
 * Loads the device's gallery images into a LiveData of UI models and keeps each image's selected
 * flag matching the cart manager's preselected catalog items. loadPhotos checks the read
 * permission, loads on the IO dispatcher, publishes on the UI dispatcher, then applies the current
 * preselection. An observer registered forever on the preselection state marks the photos again on
 * each non-progress update, and onCleared detaches it and resets the preselection. A nested
 * factory supplies the dependencies, with the IO and Main dispatchers as defaults.
 */
package app.catalog.gallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cart3.CartManager
import app.image.Result
import app.photos.PhotoRepository
import app.util.MiscUtils
import app.util.MiscUtils.isPageState
import app.util.MiscUtils.postError
import app.util.MiscUtils.setPageValue
import app.utils.toResult
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel
import gallery.ImageUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.TrackingService

class SharedCatalogGalleryViewModel(
  application: Application,
  tracker: TrackingService,
  val cartManager: CartManager,
  private val ioDispatcher: CoroutineDispatcher,
  private val uiDispatcher: CoroutineDispatcher
) :
    AndroidViewModel(application) {
  private val photoSource = PhotoRepository(tracker)
  val photos: MutableLiveData<Result<List<ImageUiModel>?>>
  /**
   * Skips progress updates, and updatePhotos ignores everything but Success, so only a finished
   * preselection marks the photos again.
   */
  private val preselectedObserver = Observer<Result<List<PreselectedItemDomainModel>>?> {
    if (it !is Result.Progress) {
      updatePhotos(it)
    }
  }

  init {
    photos = MutableLiveData()
    // observeForever has no lifecycle owner, so this observer stays registered until onCleared
    // removes it.
    cartManager.preselectedCatalogState.observeForever(preselectedObserver)
  }

  override fun onCleared() {
    // Detaching first means the reset below no longer reaches updatePhotos on this cleared view
    // model.
    cartManager.preselectedCatalogState.removeObserver(preselectedObserver)
    cartManager.preselectedCatalogItems.clear()
    MiscUtils.setValueData(
      cartManager.preselectedCatalogState,
      cartManager.preselectedCatalogItems
    )
  }

  fun loadPhotos(forceReload: Boolean, hasReadExternalStoragePermission: Boolean?) {
    // Without a forced reload, an existing page state is kept and nothing is loaded.
    if (!forceReload && photos.isPageState()) {
      return
    }

    // A null permission counts as denied, just like false.
    if (hasReadExternalStoragePermission == false || hasReadExternalStoragePermission == null) {
      photos.postError(
        SecurityException("${android.Manifest.permission.READ_EXTERNAL_STORAGE} is not granted")
      )
      return
    }
    photos.setPageValue()

    viewModelScope.launch(ioDispatcher) {
      val result = photoSource.loadGalleryImages(getApplication()).toResult()
      // Switches back so that photos.value is assigned on the UI dispatcher, because
      // LiveData.setValue must run on the main thread.
      withContext(uiDispatcher) {
        // Rotated photos get their width and height swapped: a 4000x3000 image with orientation 90
        // becomes width 3000 and height 4000, while orientation 0 or 180 keeps the stored sizes.
        photos.value = result.map { photoDomains ->
          photoDomains?.map { photoDomain ->
            ImageUiModel(
              imagePath = photoDomain.path,
              displayName = photoDomain.displayName,
              size = photoDomain.size,
              width =
              if (photoDomain.orientation == 90 || photoDomain.orientation == 270)
                photoDomain.height
              else photoDomain.width,
              height =
              if (photoDomain.orientation == 90 || photoDomain.orientation == 270)
                photoDomain.width
              else photoDomain.height,
              orientation = photoDomain.orientation
            )
          }
        }

        // The preselection observer may have fired while photos had no data, and updatePhotos
        // skips that case, so the current selection is applied again here.
        updatePhotos(cartManager.preselectedCatalogState.value)
      }
    }
  }

  /** The preselected items changed: the photos are marked again. */
  fun handleResult(result: Result<List<PreselectedItemDomainModel>>?) = updatePhotos(result)

  private fun updatePhotos(selectedItemsState: Result<List<PreselectedItemDomainModel>>?) {
    if (selectedItemsState !is Result.Success) {
      return
    }
    // A Success with null data leaves the photos unchanged.
    val itemsInCartPaths = selectedItemsState.data ?: return
    photos.value?.data
      ?.map {
        // Each photo is rebuilt with isSelected true when any preselected item has the same image
        // path, which is a linear scan per photo. Nothing is set when photos hold no data.
        ImageUiModel(
          imagePath = it.imagePath,
          displayName = it.displayName,
          size = it.size,
          width = it.width,
          height = it.height,
          isSelected =
          itemsInCartPaths.firstOrNull { item -> item.imagePath == it.imagePath } != null,
          isAddedToCart = it.isAddedToCart,
          orientation = it.orientation
        )
      }
      ?.let { MiscUtils.setValueData(photos, it) }
  }

  /** The photos under the names the catalog photo picker reads them by. */
  val imagesResult: MutableLiveData<Result<List<ImageUiModel>?>>
    get() = photos
  /**
   * This is another alias of photos, so both names refer to the same LiveData.
   */
  val imagesLiveData: MutableLiveData<Result<List<ImageUiModel>?>>
    get() = photos

  /** Loads the photos once the read permission is known (null: not known, counts as denied). */
  fun setReadPermission(forceReload: Boolean, granted: Boolean?) = loadPhotos(forceReload, granted)

  class SharedCatalogGalleryViewModelFactory(
    private val application: Application,
    private val tracker: TrackingService,
    private val cartManager: CartManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main
  ) : ViewModelProvider.Factory {
    // Ignores modelClass and always builds this view model with the factory's dependencies.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      @Suppress("UNCHECKED_CAST")
      return SharedCatalogGalleryViewModel(
        application,
        tracker,
        cartManager,
        ioDispatcher,
        uiDispatcher
      )
        as T
    }
  }
}
