/*
 * Keeps an in-memory cart and two preselection lists, mirrors changes to the cart database or the
 * preselection store, and publishes the lists through LiveData that derived counts, totals and
 * flags observe. Adding, updating and cropping build a CartItemDomainModel from the product found
 * in productStore. When no crop is given, calculateProductSize computes one from the image's pixel
 * size. Most mutations then re-price that product through verifyPriceAndCurrency, set
 * cartItemsState on uiDispatcher and write to cartDatabase on ioDispatcher. reorder adds a past
 * order's images as temporary items listed in tempImagePaths, which removeLatestReorderedItems
 * takes back. cartMutex serialises addItemsToCart and preselectLock serialises price
 * recalculation; the other methods change the lists without a lock.
 */
package app.cart3

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.cart.CartItemCounterImpl
import app.cart.PositionCalculatorImpl
import app.cart2.CartItemDomainModel
import app.cart4.CartRepository
import app.common.AssetReader
import app.features.FeaturesManager
import app.image.Result
import app.orders.OrderRepository
import app.photos.PhotoRepository
import preselection.PreselectedItemsRepository
import app.util.MiscUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel
import com.quarera.photoprint.domain.model.ProductDomainModel
import com.quarera.photoprint.domain.model.ProductsDomainModel
import crop.CropInfo
import app.download.ImageDownloader
import network.toResult
import app.util2.CropUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger2
import mapper.toCropInfo
import pricing.PriceCalculator
import products.ProductsManager
import tracking.TrackingService
import java.io.File
import kotlin.random.Random

/**
 * LiveData values are set inside withContext(uiDispatcher) and database writes run inside
 * withContext(ioDispatcher); both default to Main and IO but can be passed in.
 */
class CartManager(
    val context: Context,
    @JvmField
    val productStore: ProductsManager,
    val productsSource: FeaturesManager,
    val fileStorage: AssetReader,
    val cartApi: TrackingService,
    val cartDatabase: CartRepository,
    val pricingService: OrderRepository,
    val imageDownloader: ImageDownloader,
    val preselectStore: PreselectedItemsRepository,
    val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Holds the currency code of the first product's price, set by refreshCartPrices and read by
     * totalState and updateItemAfterCrop.
     */
    var locale: String = ""
    /**
     * Set to "$" by refreshCartPrices and written into every item's currency by
     * updatePriceAndCurrency and refreshCartPrices.
     */
    var currency: String = ""
    /**
     * The in-memory cart that every mutation edits before posting it. updatePriceAndCurrency and
     * refreshCartPrices replace it with a new list, so a reference taken earlier keeps pointing at
     * the old instance.
     */
    var cartItems: MutableList<CartItemDomainModel> = mutableListOf()
    @JvmField
    var savedItems: MutableList<CartItemDomainModel> = mutableListOf()
    /**
     * Always set with the cartItems list itself, not a copy.
     */
    val cartItemsState = MutableLiveData<Result<List<CartItemDomainModel>>>()
    var cartMutex = Mutex()
    /**
     * Total units in the cart: items of quantity 2 and 3 give 5; a Failure or Progress result
     * gives 0. Items flagged inRemoveValidation still count.
     */
    var itemCount = MediatorLiveData<Int>().apply {
        addSource(cartItemsState) { result ->
            value = if (result is Result.Success) result.data.orEmpty().sumOf { it.quantity } else 0
        }
    }
    /**
     * Gallery selections, toggled by preselectItem and persisted through preselectStore.
     */
    var preselectedItems: MutableList<PreselectedItemDomainModel> = mutableListOf()
    @JvmField
    val preselectedItemsState = MutableLiveData<Result<List<PreselectedItemDomainModel>>>()
    /**
     * Catalog selections, toggled by preselectCatalogItem and kept only in memory.
     */
    var preselectedCatalogItems: MutableList<PreselectedItemDomainModel> = mutableListOf()
    val preselectedCatalogState = MutableLiveData<Result<List<PreselectedItemDomainModel>>>()
    @JvmField
    var preselectedProductIdState = MutableLiveData<Result<String>>()
    val priceState = MutableLiveData<Pair<Double, Int>>()
    /**
     * Recomputed from the cartItems field, not from the posted result, whenever cartItemsState
     * changes. Items priced 0.5 × 4 and 1.0 × 1 give a total of 3.0.
     */
    val totalState = MediatorLiveData<Pair<Double, Currency>>().apply {
        addSource(cartItemsState) { result ->
            value = Pair(cartItems.sumOf { it.price * it.quantity }, Currency.getInstance(locale))
        }
    }
    /**
     * Ids of the items in the last successful cart result, set by the second init block.
     */
    val idsState = MutableLiveData<Result<List<String>>>()
    /**
     * Held around every price recalculation (verifyPriceAndCurrency and verifyPricesAndCurrency),
     * so two updates of item prices cannot interleave.
     */
    val preselectLock = Mutex()
    val loadingState = MutableLiveData(false)
    val cartCount: LiveData<Int?> = MiscUtils.combineWith(
        MiscUtils.combineWith(cartItemsState, preselectedItemsState, AutomaticEventDetector),
        preselectedCatalogState,
        MaxCountCombiner
    )
    val hasItems: LiveData<Boolean> = MiscUtils.combineWith(totalState, productsSource.valueLiveData, ThresholdCheck)
    /** The number of prints in the cart, which the placed order counts. */
    val selectedItemsCount: LiveData<Int> get() = itemCount
    /** The cart total is above the remote config's maximum cart price. */
    val isCartLimitExceeded: LiveData<Boolean> get() = hasItems
    @JvmField
    val reorderState = MutableLiveData<Pair<Boolean, ConvertToSquareInfo?>>().apply {
        value = Pair(false, null)
    }
    @JvmField
    val cartGrouper = PhotoRepository(productStore)

    /**
     * observeForever registers without a lifecycle owner and nothing here removes it, so this
     * observer chain lives as long as the CartManager.
     */
    init {
        // The square-conversion suggestion: whether the items just added hold square photos, then
        // what converting them would give (reorderState, which the gallery shows).
        MediatorLiveData<Boolean>().apply { addSource(cartItemsState, HasSelectionObserver(this, this@CartManager)) }
            .observeForever(MultiCaseObserver(this, 0))
    }

    init {
        // Forwards each cartItemsState value unchanged; the observer below publishes the item ids
        // on Success, logs the throwable on Failure and ignores Progress.
        val cartItemsSource = MediatorLiveData<Result<List<CartItemDomainModel>>>()
        cartItemsSource.addSource(cartItemsState) { result ->
            cartItemsSource.value = result
        }
        cartItemsSource.observeForever { result ->
            when (result) {
                is Result.Success -> MiscUtils.setValueData(idsState, result.data.orEmpty().map { it.itemId })
                is Result.Failure -> Logger2.holder.logException(result.throwable)
                else -> {}
            }
        }
    }

    var tempImagePaths: MutableList<Pair<String, String>> = mutableListOf()

    /**
     * Returns the Uri from fileStorage only when the download succeeds with a non-null body. A
     * Failure is logged, and Progress or a null body give null.
     */
    suspend fun downloadImage(imageUrl: String): Uri? {
        when (val result = imageDownloader.downloadImage(imageUrl).toResult()) {
            is Result.Success -> {
                val body = result.data
                if (body != null) {
                    return fileStorage.saveImage(body)
                }
            }
            is Result.Failure -> Logger2.holder.error("downloadImage failed: ${result.throwable}")
            is Result.Progress -> {}
        }
        return null
    }

    /**
     * Adds one cart line of quantity units. The line is appended and stored first, then the
     * product is re-priced over all its units in the cart. cartItemsState is posted on
     * uiDispatcher and the row is written on ioDispatcher. Finally a price is reported to cartApi.
     */
    suspend fun addItemToCart(
        productId: String,
        quantity: Int,
        imagePath: String,
        imageWidth: Int,
        imageHeight: Int,
        timestamp: Long,
        origin: String,
        cropInfo: CropInfo?,
        isTemp: Boolean?
    ) {
        // Throws IllegalArgumentException (its message is the text of an IllegalStateException)
        // when products are not loaded yet or no product has this id.
        val product = productStore.products.value?.products?.find { it.id == productId }
            ?: throw IllegalArgumentException(IllegalStateException("product not found").toString())
        // setCurrency is called here for its effect on PriceCalculator. The code stored on the
        // item is always "$" whenever products are loaded.
        val currencyCode = productStore.products.value?.let { productsDomainModel ->
            val model = productsDomainModel
            PriceCalculator.setCurrency(model)
            val currencySymbol = "$"
            currencySymbol
        } ?: throw IllegalArgumentException(IllegalStateException("failed to get currency symbol").toString())
        // A crop given by the caller is converted; otherwise one is computed from the image's
        // pixel size and the product's print size.
        val crop = cropInfo?.toCropInfo()
            ?: calculateProductSize(
                product = product,
                imageWidthPx = imageWidth,
                imageHeightPx = imageHeight
            ).toCropInfo()

        // The id is ten characters, each picked at random from the literal alphabet.
        val uniqueId = (1..10).map { Random.nextInt("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz|!£$%&/=@#".length) }
            .map { "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz|!£$%&/=@#"[it] }
            .joinToString("")


        val cartItem = CartItemDomainModel(
            itemId = uniqueId,
            imagePath = imagePath,
            productId = product.id,
            productSizeMin = product.specs.size.min,
            productSizeMax = product.specs.size.max,
            productSizeOuterBorderMinStart = product.specs.borders?.outer?.minStart?.toDouble() ?: 0.0,
            productSizeOuterBorderMinEnd = product.specs.borders?.outer?.minEnd?.toDouble() ?: 0.0,
            productSizeOuterBorderMaxStart = product.specs.borders?.outer?.maxStart?.toDouble() ?: 0.0,
            productSizeOuterBorderMaxEnd = product.specs.borders?.outer?.maxEnd?.toDouble() ?: 0.0,
            productName = product.label.name,
            cropInfo = crop,
            price = PriceCalculator.calculate(product, quantity),
            currency = currencyCode,
            quantity = quantity,
            additionToCartTimestamp = timestamp,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            origin = origin
        )
        // The item is appended before the price check, so updatePriceAndCurrency counts its units
        // in the product's total quantity.
        cartItems.add(cartItem)
        // Only isTemp == true records the item for removeLatestReorderedItems; null counts as
        // false.
        if (isTemp == true) {
            tempImagePaths.add(Pair(cartItem.itemId, cartItem.imagePath))
        }

        // The price for just the added quantity is compared with the price for all units of the
        // product. For example, with 3 units already in the cart and 2 added, the total is 5; if
        // the two prices differ, every line of the product takes the 5-unit price.
        verifyPriceAndCurrency(
            productId = productId,
            price = PriceCalculator.calculate(product, quantity)
        )
        // The UI sees the new item before the database insert. If the insert throws, the exception
        // reaches the caller after the state has been posted.
        withContext(uiDispatcher) {
            MiscUtils.setValueData(cartItemsState, cartItems)
        }
        withContext(ioDispatcher) {
            cartDatabase.insertCartItemAndCropInfo(cartItem)
        }
        // The price sent to cartApi is calculated for count + quantity units, with count coming
        // from CartItemCounterImpl.
        val count = CartItemCounterImpl(this).countItems(productId)
        val price = PriceCalculator.calculate(product, count + quantity)
        Logger2.holder.info("addToCart: unit price: $price")
        cartApi.setPriceValue(
            currency = currencyCode,
            productId = productId,
            productName = product.label.name,
            price = price
        )
    }

    /**
     * Adds each preselected item as its own quantity-1 line for one product, with a crop computed
     * from its image size. The whole call runs under cartMutex, so concurrent batches do not
     * interleave their list edits and database writes.
     */
    suspend fun addItemsToCart(
        productId: String,
        items: List<PreselectedItemDomainModel>,
        replaceSaved: Boolean,
    ) {
        cartMutex.withLock {
            val product = productStore.products.value?.products?.find { it.id == productId }
                ?: throw IllegalArgumentException(IllegalStateException("product not found").toString())
            val currencyCode = productStore.products.value?.let { productsDomainModel ->
                val model = productsDomainModel
                PriceCalculator.setCurrency(model)
                val currencySymbol = "$"
                currencySymbol
            } ?: throw IllegalArgumentException(IllegalStateException("failed to get currency symbol").toString())

            // Collects only the lines created by this call; it is used for savedItems, the
            // database write and the reported price.
            val savedItemsUpdated = mutableListOf<CartItemDomainModel>()

            items.forEach { item ->
                val crop = calculateProductSize(
                    product = product,
                    imageWidthPx = item.imageWidth,
                    imageHeightPx = item.imageHeight
                ).toCropInfo()

                val uniqueId = (1..10).map { Random.nextInt("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz|!£$%&/=@#".length) }
                    .map { "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz|!£$%&/=@#"[it] }
                    .joinToString("")

                val cartItem = CartItemDomainModel(
                    itemId = uniqueId,
                    imagePath = item.imagePath,
                    productId = product.id,
                    productSizeMin = product.specs.size.min,
                    productSizeMax = product.specs.size.max,
                    productSizeOuterBorderMinStart = product.specs.borders?.outer?.minStart?.toDouble() ?: 0.0,
                    productSizeOuterBorderMinEnd = product.specs.borders?.outer?.minEnd?.toDouble() ?: 0.0,
                    productSizeOuterBorderMaxStart = product.specs.borders?.outer?.maxStart?.toDouble() ?: 0.0,
                    productSizeOuterBorderMaxEnd = product.specs.borders?.outer?.maxEnd?.toDouble() ?: 0.0,
                    productName = product.label.name,
                    cropInfo = crop,
                    price = PriceCalculator.calculate(product, 1),
                    currency = currencyCode,
                    quantity = 1,
                    additionToCartTimestamp = item.preselectedTimestamp,
                    imageWidth = item.imageWidth,
                    imageHeight = item.imageHeight,
                    origin = item.origin
                )
                cartItems.add(cartItem)
                savedItemsUpdated += cartItem
            }
            // With replaceSaved, savedItems becomes exactly this batch, which
            // convertItemsToRelatedSquarePrints later converts.
            if (replaceSaved) {
                savedItems.clear()
                savedItems.addAll(savedItemsUpdated)
            }
            // The compared price is for items.size units, one per new line.
            verifyPriceAndCurrency(
                productId = productId,
                price = PriceCalculator.calculate(product, items.size)
            )
            withContext(uiDispatcher) {
                MiscUtils.setValueData(cartItemsState, cartItems)
            }
            withContext(ioDispatcher) {
                if (replaceSaved) addItemsToCartBatch(this@CartManager, savedItemsUpdated) else cartDatabase.insertCartItemsAndCropInfoItems(savedItemsUpdated)
            }
            val count = CartItemCounterImpl(this).countItems(productId)
            val price = PriceCalculator.calculate(product, savedItemsUpdated.size + count)
            Logger2.holder.info("addToCart: unit price: $price")
            cartApi.setPriceValue(
                currency = currencyCode,
                productId = productId,
                productName = product.label.name,
                price = price
            )
        }
    }

    /**
     * Gets the product's print width and height from PositionCalculatorImpl, using the size bounds
     * and outer borders. It then fits the image's pixels with a limit of 1600 and builds the crop
     * with CropUtils. The fitted width and height decide orientation: if the fitted width is
     * larger, the product's height and width are passed in swapped order.
     */
    fun calculateProductSize(product: ProductDomainModel, imageWidthPx: Int, imageHeightPx: Int): CropInfo {
        val sizeCalculator = PositionCalculatorImpl()
        val productSize = sizeCalculator.calculatePosition(
            product.specs.size.min,
            product.specs.size.max,
            product.specs.borders?.outer?.minStart,
            product.specs.borders?.outer?.minEnd,
            product.specs.borders?.outer?.maxStart,
            product.specs.borders?.outer?.maxEnd
        )
        Logger2.holder.info("calculateProductSizeUseCase: ${productSize.first}, ${productSize.second}")
        val productWidth = productSize.first
        val productHeight = productSize.second
        val (imageWidth, imageHeight) = CropUtils.fitSize(imageWidthPx, imageHeightPx, 1600)
        // Landscape images get the product's sides swapped
        return if (imageWidth > imageHeight) {
            CropUtils.calculateCropInfo(productHeight, productWidth, imageWidth, imageHeight)
        } else {
            CropUtils.calculateCropInfo(productWidth, productHeight, imageWidth, imageHeight)
        }
    }

    /**
     * Returns Success with the removed item's imagePath, or Failure when the id is not in the
     * cart. The state post and the database delete run in both cases. After the removal, the
     * re-price counts only the remaining units; with none left, updatePriceAndCurrency returns
     * early.
     */
    suspend fun removeItem(itemId: String, eventSource: String, eventContext: String): Result<String> {
        val itemRemoved = cartItems.find { it.itemId == itemId }
        val result: Result<String> = itemRemoved?.let { item ->
            cartItems.remove(item)
            savedItems.find { it.itemId == item.itemId }?.let { savedItems.remove(it) }
            cartApi.sendItemRemovedEvent(eventContext, eventSource, item.productId)
            verifyPriceAndCurrency(item.productId, item.price)
            Result.Success(item.imagePath)
        } ?: Result.Failure(IllegalStateException(), null)
        withContext(uiDispatcher) {
            MiscUtils.setValueData(cartItemsState, cartItems)
        }
        withContext(ioDispatcher) {
            cartDatabase.deleteItemAndCropInfoByCartItemId(itemId)
        }
        return result
    }

    /**
     * Deletes only the database row; cartItems and cartItemsState are left untouched.
     */
    suspend fun removeItemFromDb(itemId: String) {
        withContext(ioDispatcher) {
            cartDatabase.deleteItemAndCropInfoByCartItemId(itemId)
        }
    }

    /**
     * An unknown id returns at once without posting state. The event carries the quantity before
     * the change. A quantity-1 item flagged inRemoveValidation only loses the flag: flagged 1
     * stays 1, while unflagged 1 becomes 2.
     */
    suspend fun increaseQuantity(itemId: String, eventSource: String, eventContext: String) {
        val existingCartItem = cartItems.find { it.itemId == itemId } ?: return
        val cartItemIndex = cartItems.indexOf(existingCartItem)
        if (cartItemIndex != -1) {
            cartApi.sendQuantityIncreasedEvent(eventContext, eventSource, existingCartItem.productId, existingCartItem.quantity)
            val updatedCartItem = cartItems[cartItemIndex]

            if (updatedCartItem.quantity == 1 && updatedCartItem.inRemoveValidation) {
                updatedCartItem.inRemoveValidation = false
            } else {
                updatedCartItem.quantity = updatedCartItem.quantity + 1
            }

            cartItems[cartItemIndex] = updatedCartItem
            verifyPriceAndCurrency(existingCartItem.productId, existingCartItem.price)
            saveItemInDb(updatedCartItem)
        }
        withContext(uiDispatcher) {
            MiscUtils.setValueData(cartItemsState, cartItems)
        }
    }

    /**
     * Quantity never drops below 1 here: 3 becomes 2, but 1 stays 1 with inRemoveValidation set.
     * The event carries the quantity before the change, and the item is re-saved in both cases.
     */
    suspend fun decreaseQuantity(itemId: String, eventSource: String, eventContext: String) {
        val existingCartItem = cartItems.find { it.itemId == itemId } ?: return
        val cartItemIndex = cartItems.indexOf(existingCartItem)
        if (cartItemIndex != -1) {
            cartApi.sendQuantityDecreasedEvent(eventContext, eventSource, existingCartItem.productId, existingCartItem.quantity)
            val updatedCartItem = cartItems[cartItemIndex]

            // The last unit is only flagged, the item itself stays in the cart
            if (updatedCartItem.quantity == 1) {
                updatedCartItem.inRemoveValidation = true
            } else {
                updatedCartItem.quantity = updatedCartItem.quantity - 1
            }

            cartItems[cartItemIndex] = updatedCartItem
            verifyPriceAndCurrency(existingCartItem.productId, existingCartItem.price)
            saveItemInDb(updatedCartItem)
        }
        withContext(uiDispatcher) {
            MiscUtils.setValueData(cartItemsState, cartItems)
        }
    }

    /**
     * Toggles a gallery selection keyed by imagePath. It returns (true, path) when added and
     * (false, path) when removed; width, height and origin are used only when adding. The
     * preselectStore calls run on the caller's dispatcher.
     */
    suspend fun preselectItem(imagePath: String, imageWidth: Int, imageHeight: Int, origin: String): Pair<Boolean, String> {
        var preselected: PreselectedItemDomainModel? = preselectedItems.find { it.imagePath == imagePath }
        var addingItem = false
        if (preselected == null) {
            addingItem = true
            preselected = PreselectedItemDomainModel(
                imagePath = imagePath,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                preselectedTimestamp = System.currentTimeMillis(),
                origin = origin
            )
        }
        if (addingItem) {
            preselectedItems.add(preselected)
            preselectStore.insertItem(preselected)
        } else {
            preselectedItems.remove(preselected)
            preselectStore.removeItem(imagePath)
        }
        withContext(uiDispatcher) {
            MiscUtils.setValueData(preselectedItemsState, preselectedItems)
        }
        return Pair(addingItem, imagePath)
    }

    /**
     * The same toggle as preselectItem, but for the catalog list; nothing is persisted.
     */
    suspend fun preselectCatalogItem(imagePath: String, imageWidth: Int, imageHeight: Int, origin: String): Pair<Boolean, String> {
        var preselected: PreselectedItemDomainModel? = preselectedCatalogItems.find { it.imagePath == imagePath }
        var addingItem = false
        if (preselected == null) {
            addingItem = true
            preselected = PreselectedItemDomainModel(
                imagePath = imagePath,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                preselectedTimestamp = System.currentTimeMillis(),
                origin = origin
            )
        }
        if (addingItem) {
            preselectedCatalogItems.add(preselected)
        } else {
            preselectedCatalogItems.remove(preselected)
        }
        withContext(uiDispatcher) {
            MiscUtils.setValueData(preselectedCatalogState, preselectedCatalogItems)
        }
        return Pair(addingItem, imagePath)
    }

    /**
     * Each item in savedItems is paired with a product and replaced through updateItem, keeping
     * its id, quantity and image. cropInfo is null, so the crop is recomputed for the new product.
     * savedItems is read before it is cleared.
     */
    suspend fun convertItemsToRelatedSquarePrints() {
        val productItems = PhotoRepository(productStore).getProductsForCartItems(savedItems)
        savedItems.clear()
        productItems.forEach { (item, product) ->
            updateItem(
                itemId = item.itemId,
                productId = product.id,
                quantity = item.quantity,
                imagePath = item.imagePath,
                imageWidth = item.imageWidth,
                imageHeight = item.imageHeight,
                origin = item.origin,
                cropInfo = null
            )
        }
    }

    /** The running reorder's progress: the part of the order's images done (0 to 1) and the items added. */
    val progress = MutableLiveData<Pair<Double, Int>>()

    /** The outcome of the last reorder: the number of items it added, or why it failed. */
    val reorderResult = MutableLiveData<Result<Int>>()

    /**
     * Adds a past order's items to the cart again (only the lines of product [itemId] when given):
     * each asset's image is downloaded and added with the line's product, quantity and crop, as a
     * temporary item that removeLatestReorderedItems can take back.
     */
    suspend fun reorder(orderId: String?, itemId: String?) {
        // A null orderId means no lookup happens. A missing order or a non-Success result posts a
        // Failure with no count, and nothing is added.
        val details = orderId?.let { pricingService.getOrderDetails(it) }
        val order = (details as? Result.Success)?.data
        if (order == null) {
            val cause = (details as? Result.Failure)?.throwable ?: IllegalArgumentException("no order $orderId")
            withContext(uiDispatcher) { reorderResult.value = Result.Failure(cause, null) }
            return
        }
        // When itemId is given, only lines whose productId equals it are kept. Each asset becomes
        // a (line, asset) pair; lines with 3 and 1 assets give 4 pairs.
        val assets = order.items.filter { itemId == null || it.productId == itemId }
            .flatMap { item -> item.assets.map { item to it } }
        // Cleared so that removeLatestReorderedItems undoes only this reorder's items.
        tempImagePaths.clear()
        var added = 0
        try {
            assets.forEachIndexed { index, (item, asset) ->
                val file = downloadImage(asset.url)?.path?.let { File(it) }
                if (file != null) {
                    // inJustDecodeBounds fills only outWidth and outHeight, without loading the
                    // pixels.
                    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(file.path, bounds)
                    // The asset crop's x, y, width and height are passed as x, y, x + width, y +
                    // height: x 10, y 20, width 100, height 50 give 10, 20, 110, 70.
                    val crop = asset.crop.let { CropInfo(it.x.toFloat(), it.y.toFloat(), (it.x + it.width).toFloat(), (it.y + it.height).toFloat()) }
                    addItemToCart(item.productId, item.quantity, file.path, bounds.outWidth, bounds.outHeight,
                        System.currentTimeMillis(), "reorder", crop, true)
                    added++
                }
                // Posted after every asset, including failed downloads. With 4 assets and the
                // second one failing, the posts are (0.25, 1), (0.5, 1), (0.75, 2), (1.0, 3).
                withContext(uiDispatcher) { progress.value = Pair((index + 1).toDouble() / assets.size, added) }
            }
        } catch (error: Exception) {
            // Any exception stops the loop. Items added before it stay in the cart, and their
            // count is passed with the failure.
            withContext(uiDispatcher) { reorderResult.value = Result.Failure(error, added) }
            return
        }
        withContext(uiDispatcher) { reorderResult.value = Result.Success(added) }
    }

    /**
     * Removes every item from the last reorder and deletes its downloaded file. The imagePath is
     * passed as removeItem's eventSource and smallImageUrl as its eventContext. Entries stay in
     * tempImagePaths afterwards.
     */
    suspend fun removeLatestReorderedItems(smallImageUrl: String) {
        tempImagePaths.forEach { (itemId, imagePath) ->
            removeItem(itemId, imagePath, smallImageUrl)
            try {
                // A missing file is only logged, and any error while deleting is caught and
                // logged, so one file does not stop the rest.
                val file = File(imagePath)
                if (file.exists()) {
                    file.delete()
                    Logger2.holder.info("file has been deleted: $imagePath")
                } else {
                    Logger2.holder.error("file doesn't exists: $imagePath")
                }
            } catch (ex: Throwable) {
                Logger2.holder.error("file hasn't been deleted: $imagePath")
            }
        }
    }

    /**
     * Replaces an existing line with one rebuilt from the given product, quantity and image. It
     * keeps the item id and the original addition timestamp, and origin falls back to the old one
     * when null. requireNotNull throws IllegalArgumentException when the id is not in the cart.
     */
    suspend fun updateItem(
        itemId: String,
        productId: String,
        quantity: Int,
        imagePath: String,
        imageWidth: Int,
        imageHeight: Int,
        origin: String?,
        cropInfo: CropInfo?
    ) {
        val existingCartItem = requireNotNull(cartItems.find { it.itemId == itemId })
        val product = productStore.products.value?.products?.find { it.id == productId }
            ?: throw IllegalArgumentException(IllegalStateException("product not found").toString())
        val currencyCode = productStore.products.value?.let { productsDomainModel ->
            val model = productsDomainModel
            PriceCalculator.setCurrency(model)
            val currencySymbol = "$"
            currencySymbol
        } ?: throw IllegalArgumentException(IllegalStateException("failed to get currency symbol").toString())
        val crop = cropInfo?.toCropInfo()
            ?: calculateProductSize(
                product = product,
                imageWidthPx = imageWidth,
                imageHeightPx = imageHeight
        ).toCropInfo()

        val cartItem = CartItemDomainModel(
            itemId = itemId,
            imagePath = imagePath,
            productId = product.id,
            productSizeMin = product.specs.size.min,
            productSizeMax = product.specs.size.max,
            productSizeOuterBorderMinStart = product.specs.borders?.outer?.minStart?.toDouble() ?: 0.0,
            productSizeOuterBorderMinEnd = product.specs.borders?.outer?.minEnd?.toDouble() ?: 0.0,
            productSizeOuterBorderMaxStart = product.specs.borders?.outer?.maxStart?.toDouble() ?: 0.0,
            productSizeOuterBorderMaxEnd = product.specs.borders?.outer?.maxEnd?.toDouble() ?: 0.0,
            productName = product.label.name,
            cropInfo = crop,
            price = PriceCalculator.calculate(product, quantity),
            currency = currencyCode,
            quantity = quantity,
            additionToCartTimestamp = existingCartItem.additionToCartTimestamp,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            origin = origin ?: existingCartItem.origin
        )
        // The new line is appended and the old one removed by index, so the updated item moves to
        // the end of the list.
        cartItems.add(cartItem)
        val i = cartItems.indexOf(existingCartItem)
        cartItems.removeAt(i)

        verifyPriceAndCurrency(
            productId = productId,
            price = PriceCalculator.calculate(product, quantity)
        )
        withContext(uiDispatcher) {
            MiscUtils.setValueData(cartItemsState, cartItems)
        }
        withContext(ioDispatcher) {
            cartDatabase.insertCartItemAndCropInfo(cartItem)
        }
        val count = CartItemCounterImpl(this).countItems(productId)
        val price = PriceCalculator.calculate(product, count + quantity)
        Logger2.holder.info("addToCart: unit price: $price")
        cartApi.setPriceValue(
            currency = currencyCode,
            productId = productId,
            productName = product.label.name,
            price = price
        )
    }

    /**
     * Replaces the item with a copy that has the new crop and a fresh random id. Quantity resets
     * to 1, the price is copied and the currency is taken from locale. The new row is saved before
     * the old row is deleted. An unknown id is logged and recorded to Crashlytics, and returns
     * false.
     */
    suspend fun updateItemAfterCrop(itemId: String, cropInfo: CropInfo): Boolean {
        return cartItems.find { it.itemId == itemId }?.let { existingCartItem ->
            cartItems.remove(existingCartItem)
            val crop = cropInfo.toCropInfo()

            val uniqueId = (1..10).map { Random.nextInt("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz|!£$%&/=@#".length) }
                .map { "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz|!£$%&/=@#"[it] }
                .joinToString("")
            val cartItem = CartItemDomainModel(
                itemId = uniqueId,
                imagePath = existingCartItem.imagePath,
                productId = existingCartItem.productId,
                productSizeMin = existingCartItem.productSizeMin,
                productSizeMax = existingCartItem.productSizeMax,
                productSizeOuterBorderMinStart = existingCartItem.productSizeOuterBorderMinStart,
                productSizeOuterBorderMinEnd = existingCartItem.productSizeOuterBorderMinEnd,
                productSizeOuterBorderMaxStart = existingCartItem.productSizeOuterBorderMaxStart,
                productSizeOuterBorderMaxEnd = existingCartItem.productSizeOuterBorderMaxEnd,
                productName = existingCartItem.productName,
                cropInfo = crop,
                price = existingCartItem.price,
                currency = locale,
                quantity = 1,
                additionToCartTimestamp = existingCartItem.additionToCartTimestamp,
                imageWidth = existingCartItem.imageWidth,
                imageHeight = existingCartItem.imageHeight,
                origin = existingCartItem.origin
            )
            cartItems.add(cartItem)
            // Set on whatever dispatcher the caller runs on, unlike the other mutations.
            MiscUtils.setValueData(cartItemsState, cartItems)
            saveItemInDb(cartItem)
            removeItemFromDb(existingCartItem.itemId)
            true
        } ?: run {
            val ids = cartItems.map { it.itemId }
            val message = "cart item not found: itemId: $itemId, cart items ids: $ids"
            val throwable = Throwable(message)
            Logger2.holder.logException(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
            false
        }
    }

    suspend fun saveItemInDb(cartItemDomainModel: CartItemDomainModel) {
        withContext(ioDispatcher) {
            cartDatabase.insertCartItemAndCropInfo(cartItemDomainModel)
        }
    }

    /**
     * Sums the product's units in the cart and prices that total. If the result differs from
     * price, the product's lines take the new price, every line takes the current currency, and
     * the list is replaced and posted. For example, lines of 2 and 3 units are priced for 5. A
     * product with no units returns before any change.
     */
    suspend fun updatePriceAndCurrency(products: ProductsDomainModel, productId: String, price: Double) {
        val totalQuantity = cartItems.filter { it.productId == productId }.map { it.quantity }.sum()
        if (totalQuantity == 0) return
        val newPrice = PriceCalculator.calculateForProduct(products, productId, totalQuantity)
        if (newPrice != price) {
            cartItems = cartItems.map { item ->
                item.price = if (item.productId == productId) newPrice else item.price
                item.currency = currency
                item
            }.toMutableList()
            withContext(uiDispatcher) {
                MiscUtils.setValueData(cartItemsState, cartItems)
            }
            Logger2.holder.info("price update from $price to $newPrice")
        }
        Logger2.holder.info("totalQuantity: $totalQuantity productId $productId")
    }

    /**
     * Re-prices every product for its total units and sets locale and currency from the products
     * model. It throws if products.products is empty. State is posted only if some item's price or
     * currency changed.
     */
    suspend fun refreshCartPrices(products: ProductsDomainModel) {
        locale = products.products[0].price.currency
        PriceCalculator.setCurrency(products)
        currency = "$"
        // Groups quantities by product and prices each sum: lines of product A with 2 and 3 units
        // are priced for 5.
        val prices = cartItems.groupByTo(HashMap(), { it.productId }, { it.quantity })
            .map { (productId, quantities) ->
                Pair(productId, PriceCalculator.calculateForProduct(products, productId, quantities.sum()))
            }
        var hasChanged = false
        cartItems = cartItems.map { item ->
            val newPrice = prices.find { it.first == item.productId }?.second ?: item.price
            val newCurrency = currency
            // Latches at the first item whose price or currency differs, so one change is enough
            // to post.
            if (!hasChanged) {
                hasChanged = !(item.price == newPrice && item.currency == newCurrency)
            }
            item.price = newPrice
            item.currency = newCurrency
            item
        }.toMutableList()
        if (hasChanged) {
            withContext(uiDispatcher) {
                MiscUtils.setValueData(cartItemsState, cartItems)
            }
        }
    }

    /**
     * Re-prices one product under preselectLock. It does nothing while products are not loaded.
     */
    suspend fun verifyPriceAndCurrency(productId: String, price: Double) {
        preselectLock.withLock {
            productStore.products.value?.let {
                updatePriceAndCurrency(it, productId, price)
            }
        }
    }

    /**
     * Re-prices the whole cart under preselectLock. It does nothing while products are not loaded.
     */
    suspend fun verifyPricesAndCurrency() {
        preselectLock.withLock {
            productStore.products.value?.let {
                refreshCartPrices(it)
            }
        }
    }
}
