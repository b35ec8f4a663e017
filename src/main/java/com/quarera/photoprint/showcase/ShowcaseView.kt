/*
 * Shows a product picker for a photo print order: a horizontal list of product groups, a
 * horizontal list of sizes within the selected group, and either a preselection bar with an
 * add-to-cart button or a preview of one cart item with quantity controls. The views are looked up
 * once in init, and setMode then clears all selection state and wires the lists and buttons for
 * one of four modes. A tap on a group or a size runs through updateGroups, updateSizes,
 * applyCartItem and updatePreview, which recompute crop and price from productsDomainModel, and is
 * then passed to the listener for the current mode. productsDomainModel must be set before any
 * selection or preview. In the edit modes setMode must come before showItem, because resetState
 * clears the cart item.
 */
package com.quarera.photoprint.showcase

import app.recycler.SimpleDelegateAdapter as AdapterItems
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarera.photoprint.domain.model.ProductsDomainModel
import com.quarera.photoprint.walmart.R
import com.quarera.uikit.borderedimageview.BorderedImageView
import com.yalantis.ucrop.util.FloatUtils
import app.util2.CropUtils as CropCalculator
import app.decoration.SpacingItemDecoration
import app.image.loadCroppedImage
import logging.Logger
import pricing.PriceCalculator
import productutils.aspectX
import productutils.aspectY
import app.recycler.disableItemAnimations
import showcase.GroupProductAdapterDelegate
import showcase.GroupProductUiModel
import showcase.ProductAdapterDelegate
import showcase.ProductSizeUiModel
import app.showcase.CartItem as CartItem2
import app.showcase.CartListener
import app.showcase.ItemCallbacks
import app.showcase.ShowcaseListener
import app.cart2.CartItemDomainModel
import app.image.Result
import app.showcase.ShowcaseActionListener
import app.showcase.ShowcaseCheckoutListener
import app.showcase.ShowcaseNextListener
import app.showcase.ShowcaseOrderListener
import app.showcase.ShowcaseSubmitListener
import app.showcase.GroupSelectionHandler
import app.showcase.SizeSelectionHandler
import app.cart.PositionCalculatorImpl
import app.common.StyleAttrs
import app.uikit.scroll.TouchOutsideDetector

class ShowcaseView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {
    /**
     * Current mode. Init replaces it with the styled attribute, and setMode changes it later;
     * every tap handler reads it at tap time, not at wiring time.
     */
    private var mode: Mode = Mode.DEFAULT
    /**
     * Layout inflated into this view in init; it must contain every id looked up there.
     */
    private var layoutResId: Int = R.layout.showcase_layout
    /**
     * Panel that holds the lists and controls; the show and hide animations fade it, and the touch
     * detector uses it as the inner view.
     */
    var contentLayout: View? = null
        private set
    private var rootView: View? = null
    private var productPreviewLayout: View? = null
    private var preselectedProductsContainer: View? = null
    private var openShowcaseLayout: RelativeLayout? = null
    private var productImageView: ImageView? = null
    private var productBorderedImageView: BorderedImageView? = null
    private var quantityTextView: TextView? = null
    private var productNameTextView: TextView? = null
    private var productPriceTextView: TextView? = null
    private var increaseQuantityButton: View? = null
    private var decreaseQuantityButton: View? = null
    private var openShowcaseImageView: ImageView? = null
    internal var openShowcaseTextView: TextView? = null
    private var controlsLayout: View? = null
    private var changeProductControlsLayout: View? = null
    private var preselectedProductNameTextView: TextView? = null
    private var preselectedProductPriceTextView: TextView? = null
    var productGroupRecyclerView: RecyclerView? = null
        private set
    @JvmField var sizesRecyclerView: RecyclerView? = null
    private var addToCartButton: Button? = null
    private var changeProductCancelButton: TextView? = null
    private var changeOrAddProductButton: TextView? = null
    lateinit var productsDomainModel: ProductsDomainModel
    @JvmField var productPreselectionListener: ShowcaseListener? = null
    @JvmField var productChangeListener: CartListener? = null
    @JvmField var addInAnotherSizeListener: ItemCallbacks? = null
    @JvmField var cartItem: CartItem2? = null
    @JvmField var selectedProductId: String? = null
    /**
     * Quantity of the item being edited. Set from the cart item in change mode and to 1 otherwise.
     * The quantity buttons keep it at 1 or more, and resetState sets it to 0.
     */
    @JvmField var quantity: Int = 0
    /**
     * Count of the product's other items in the cart. It is passed to PriceCalculator as the
     * offset, so it picks the price tier. Only showItem sets it to a nonzero value.
     */
    private var extraQuantity: Int = 0
    /**
     * Photo count used for preselection pricing; setPreselectedProductId sets it, and resetState
     * restores it to 1.
     */
    private var pendingQuantity: Int = 1
    /**
     * Cart quantity of the preselected product, passed to PriceCalculator as the offset;
     * updateCart recomputes it from the cart.
     */
    private var pendingSizeOffset: Int = 0
    @JvmField var groupItems: MutableList<GroupProductUiModel> = mutableListOf()
    @JvmField var sizeItems: MutableList<ProductSizeUiModel> = mutableListOf()
    /**
     * Blocks repeat scroll posts. updateSizes sets it when it posts a scroll, and only
     * updatePreview(true) clears it. Until then updateGroups and updateSizes change the list items
     * without scrolling.
     */
    private var animationScheduled = false
    val productsAdapter = AdapterItems<GroupProductUiModel>()
    private val sizeAdapter = AdapterItems<ProductSizeUiModel>()
    /**
     * Base delay in milliseconds; scroll posts wait this plus 250, so 350 ms in all.
     */
    private val animationDuration = 100L
    /**
     * Exposed as touchHandler; init gives it the content panel as inner view and the root
     * container as outer view.
     */
    val expandCollapseHelper = TouchOutsideDetector()

    init {
        // Reads the mode from the XML attributes. The value falls back to PRODUCT_PRESELECTION
        // when the attribute is absent.
        context.theme
            .obtainStyledAttributes(attributeSet, StyleAttrs.attributeIds, 0, 0)
            .apply {
                try {
                    // The attribute value is used as an index into Mode.values(), so it must be an
                    // ordinal from 0 to 3.
                    mode = Mode.values()[getInteger(0, Mode.PRODUCT_PRESELECTION.ordinal)]
                } finally {
                    // Recycling in finally returns the TypedArray even if the mode lookup throws.
                    recycle()
                }
            }

        // Inflates with this view as the parent, so the findViewById calls below search the
        // inflated children.
        View.inflate(context, layoutResId, this)
        rootView = findViewById(R.id.showcaseParentContainerLayout)
        contentLayout = findViewById(R.id.showcaseContentLayout)
        productPreviewLayout = findViewById(R.id.showcaseProductPreviewLayout)
        preselectedProductsContainer = findViewById(R.id.showcasePreselectedProductsPreviewContainerLayout)
        openShowcaseLayout = findViewById(R.id.showcaseOpenShowcaseLayout)
        productImageView = findViewById(R.id.showcaseProductImageView)
        productBorderedImageView = findViewById(R.id.showcaseProductBorderedImageView)
        quantityTextView = findViewById(R.id.quantityTextView)
        productNameTextView = findViewById(R.id.showcaseProductNameTextView)
        productPriceTextView = findViewById(R.id.showcaseProductPriceTextView)
        increaseQuantityButton = findViewById(R.id.increaseQuantityButton)
        decreaseQuantityButton = findViewById(R.id.decreaseQuantityButton)
        openShowcaseImageView = findViewById(R.id.showcaseOpenShowCaseImageView)
        openShowcaseTextView = findViewById(R.id.showcaseOpenShowCaseTextView)
        // Tapping the collapsed bar is handled by ShowcaseNextListener with this view.
        openShowcaseLayout?.setOnClickListener (ShowcaseNextListener(this, 0))
        controlsLayout = findViewById(R.id.showcaseShowCaseControlsLayout)
        changeProductControlsLayout = findViewById(R.id.showcaseShowCaseChangeProductControlsLayout)
        preselectedProductNameTextView = findViewById(R.id.showcasePreselectedProductsNameTextView)
        preselectedProductPriceTextView = findViewById(R.id.showcasePreselectedProductPriceAndQuantityTextView)
        productGroupRecyclerView = findViewById(R.id.showcaseProductTypeRecyclerView)
        sizesRecyclerView = findViewById(R.id.showcaseSizesRecyclerView)
        addToCartButton = findViewById(R.id.showcaseAddToCartButton)
        // requireNotNull throws if add to cart is tapped before a product has been selected, for
        // example through setPreselectedProductId.
        addToCartButton?.setOnClickListener { productPreselectionListener?.onAddToCartClicked(requireNotNull(selectedProductId)) }
        changeProductCancelButton = findViewById(R.id.showcaseChangeProductCancelButton)
        changeOrAddProductButton = findViewById(R.id.showcaseChangeOrAddProductButton)
        // Runs only after every view is found, since setMode hides, shows and wires those views.
        setMode(mode)

        // requireNotNull makes construction fail if the layout lacks the content or parent
        // container ids.
        expandCollapseHelper.innerView = requireNotNull(this.contentLayout)
        expandCollapseHelper.outerView = requireNotNull(this.rootView)
        expandCollapseHelper.wasInside = false
    }

    /**
     * Returns false only when the view was VISIBLE and has now been hidden and reset; a view
     * already GONE returns true with no change.
     */
    fun hideIfVisible(): Boolean {
        @Suppress("KotlinConstantConditions")
        when (visibility) {
            VISIBLE -> {
                visibility = GONE
                resetState()
                return false
            }
            GONE -> {
                return true
            }
        }
        // Reached for INVISIBLE, which neither branch handles; the view is left as it is.
        return true
    }

    fun setAvailableProducts(products: ProductsDomainModel) {
        // Skips the assignment when an equal model is already set. isInitialized guards the first
        // call, when the lateinit property is still empty.
        if (this::productsDomainModel.isInitialized && this.productsDomainModel == products)
            return
        this.productsDomainModel = products
    }

    fun setProductPreselectionListener(listener: ShowcaseListener) {
        productPreselectionListener = listener
    }

    fun setProductChangeListener(listener: CartListener) {
        productChangeListener = listener
    }

    fun setAddProductInAnotherSizeListener(listener: ItemCallbacks) {
        addInAnotherSizeListener = listener
    }

    /**
     * Refreshes the preselection bar for a product, photo count and price offset. It reads
     * productsDomainModel, so that model must be set before the call.
     */
    internal fun updateSelectedProductInfo(selectedProductId: String, selectedQuantity: Int, selectedSizeIndex: Int) {
        val selectedProduct = productsDomainModel.products.find { selectedProductId == it.id }
        // If the id matches no product, the label becomes null and the bar text is cleared.
        openShowcaseTextView?.text = selectedProduct?.label?.name
        val selectedGroup = productsDomainModel.run {
            groups.find { group -> group.products.any { selectedProductId == it.id } }
        }
        // Name and price are only set when some group contains the product; the button text below
        // is updated either way.
        if (selectedGroup != null) {
            preselectedProductNameTextView?.text = selectedProduct?.label?.name
            preselectedProductPriceTextView?.let { priceTextView ->
                val products =
                    productsDomainModel.products.find { selectedProductId == it.id }
                val price = products?.let {
                    // PriceCalculator returns a pair: the first value is used as the main price
                    // and the second as the formatted price numbers.
                    val (mainPriceFixed, priceNumbersStringFormatted) =
                        PriceCalculator.calculatePrice(
                            it,
                            selectedQuantity,
                            selectedSizeIndex
                        )
                    // Plural resource chosen by the photo count. For selectedQuantity 3 it gets
                    // the formatted numbers, the main price and 3 as its format arguments.
                    context.resources.getQuantityString(
                        R.plurals.items_price_and_quantity,
                        selectedQuantity,
                        priceNumbersStringFormatted,
                        mainPriceFixed.toString(),
                        selectedQuantity
                    )
                }
                priceTextView.text = price
            }
        }
        // Button label takes the photo count, so it shows how many photos will be added.
        addToCartButton?.text = context.getString(R.string.showcase_add_to_cart, selectedQuantity)
    }

    /**
     * Each call first runs resetState, which drops the selection, the cart item, quantities and
     * list items. It then shows the views for the mode and installs click handlers and list
     * delegates.
     */
    fun setMode(mode: Mode) {
        this.mode = mode
        resetState()
        when (this.mode) {
            Mode.PRODUCT_PRESELECTION -> {
                // Preselection has no dimmed background; the edit modes set a translucent one.
                rootView?.background = null
                preselectedProductsContainer?.visibility = VISIBLE
                controlsLayout?.visibility = VISIBLE
                productPreviewLayout?.visibility = GONE
                changeProductControlsLayout?.visibility = GONE
                productsAdapter.clear()
                sizeAdapter.clear()
                openShowcaseImageView?.setImageResource(R.drawable.ic_chevron_up_24dp)
                // Group tap in preselection. With a selection it moves to the group's default
                // product and, if a cart item is held, refreshes the preview. The tap is then sent
                // by mode, with GroupSelectionHandler for any mode other than the edit modes.
                productsAdapter.setDelegate(listOf(
                    GroupProductAdapterDelegate { groupModel ->
                        if (selectedProductId != null) {
                            // requireNotNull throws when the tapped group has no default product.
                            val selectedGroupId = requireNotNull(groupModel.groupId)
                            val selectedProductId = requireNotNull(findSelectedProductIdInGroup(
                                selectedGroupId
                            ))
                            updateGroups(selectedProductId)
                            updateSizes(selectedProductId)
                            cartItem?.let {
                                applyCartItem(it, selectedProductId)
                                // Second argument is true only when the new product is the cart
                                // item's product; updatePreview then reuses the stored crop
                                // instead of recomputing it.
                                updatePreview(false, selectedProductId == requireNotNull(cartItem?.productId))
                            }
                        }
                        when (this.mode) {
                            Mode.PRODUCT_CHANGE_PRODUCT -> productChangeListener?.onSizeSelected(selectedSizeId = groupModel.groupId)
                            Mode.PRODUCT_ADD_IN_ANOTHER_SIZE -> addInAnotherSizeListener?.onSizeSelected(addInAnotherSizeId = groupModel.groupId)
                            else -> GroupSelectionHandler(this@ShowcaseView)(groupModel)
                        }
                    }
                ))
                productGroupRecyclerView?.run {
                    // Horizontal list, not reversed; the group strip scrolls sideways.
                    layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL, false)
                    setHasFixedSize(true)
                    addItemDecoration(SpacingItemDecoration(bottom = 8))
                    disableItemAnimations()
                    adapter = productsAdapter
                }
                // Size tap in preselection. It reprices the bar with the pending photo count and
                // cart offset, marks the size as selected, and sends the product id onward by
                // mode.
                sizeAdapter.setDelegate(listOf(
                    ProductAdapterDelegate(cb = { sizeModel ->
                        productsDomainModel.products.find { sizeModel.productId == it.id }?.let {
                            updateSelectedProductInfo(it.id, pendingQuantity, pendingSizeOffset)
                            updateSizes(sizeModel.productId)
                            cartItem?.let {
                                applyCartItem(it, sizeModel.productId)
                                updatePreview(false, selectedProductId == requireNotNull(cartItem?.productId))
                            }
                            when (this.mode) {
                                Mode.PRODUCT_CHANGE_PRODUCT -> productChangeListener?.onProductSelected(selectedProductId = it.id)
                                Mode.PRODUCT_ADD_IN_ANOTHER_SIZE -> addInAnotherSizeListener?.onProductSelected(addInAnotherSizeId = it.id)
                                else -> SizeSelectionHandler(this@ShowcaseView)(sizeModel)
                            }
                        }
                    })
                ))
                sizesRecyclerView?.run {
                    layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL, false)
                    addItemDecoration(SpacingItemDecoration(bottom = 8))
                    setHasFixedSize(true)
                    disableItemAnimations()
                    adapter = sizeAdapter
                }
            }

            // Edit mode that replaces a cart item's product. Cancel goes to
            // ShowcaseCheckoutListener and the confirm button to ShowcaseOrderListener.
            Mode.PRODUCT_CHANGE_PRODUCT -> {
                setBackgroundTransparent()
                preselectedProductsContainer?.visibility = GONE
                controlsLayout?.visibility = GONE
                productPreviewLayout?.visibility = VISIBLE
                changeProductControlsLayout?.visibility = VISIBLE
                // Quantity buttons and list delegates are wired only in the two edit modes; in the
                // other modes the buttons keep no handler from this class.
                setupQuantityButtons()
                setupRecyclerViews()
                changeProductCancelButton?.setOnClickListener {
                    ShowcaseCheckoutListener(this@ShowcaseView, 0).onClick(it)
                }
                changeOrAddProductButton?.let { button ->
                    button.text = button.resources.getString(R.string.showcase_change_product_and_size)
                    button.setOnClickListener (ShowcaseOrderListener(this@ShowcaseView, 0))
                }
            }

            // Edit mode that adds the cart item's photo again in another size. Cancel goes to
            // ShowcaseActionListener and confirm to ShowcaseSubmitListener.
            Mode.PRODUCT_ADD_IN_ANOTHER_SIZE -> {
                setBackgroundTransparent()
                preselectedProductsContainer?.visibility = GONE

                controlsLayout?.visibility = GONE
                productPreviewLayout?.visibility = VISIBLE
                changeProductControlsLayout?.visibility = VISIBLE
                setupQuantityButtons()
                setupRecyclerViews()
                changeProductCancelButton?.setOnClickListener {
                    ShowcaseActionListener(this@ShowcaseView, 0).onClick(it)
                }
                changeOrAddProductButton?.let { button ->
                    button.text = button.resources.getString(R.string.showcase_add_item_in_another_size)
                    button.setOnClickListener (ShowcaseSubmitListener(this@ShowcaseView, 0))
                }
            }

            // DEFAULT only hides the content panel; it installs no delegates and no button
            // handlers.
            Mode.DEFAULT -> {
                contentLayout?.visibility = GONE
            }
        }
    }

    /**
     * Draws the cart item's photo in the selected product's shape and fills the name, price and
     * quantity. It returns at once without a cart item, and throws if selectedProductId matches no
     * product. With updateItemsInShowcase true it also rebuilds both lists and allows new scroll
     * posts.
     */
    fun updatePreview(updateItemsInShowcase: Boolean, selectedGroup: Boolean) {
        val cartItem = cartItem ?: return
        val product = requireNotNull(productsDomainModel.products.find { selectedProductId == it.id })
        val girthStart = product.specs.borders?.outer?.girthStart
        val girthEnd = product.specs.borders?.outer?.girthEnd
        val handleStart = product.specs.borders?.outer?.handleStart
        val handleEnd = product.specs.borders?.outer?.handleEnd
        // A product counts as bordered when any of the four outer border values is present and
        // nonzero; this picks the bordered view over the plain one.
        val hasBorder = (girthStart != null && girthStart != 0f) ||
                (girthEnd != null && girthEnd != 0f) ||
                (handleStart != null && handleStart != 0f) ||
                (handleEnd != null && handleEnd != 0f)
        // When the selection is not the cart item's own product, the crop is recomputed for the
        // new product's size and borders; otherwise the crop stored with the cart item is kept.
        val cropRect = if (!selectedGroup) {
            val calculateProductSizeUseCase = PositionCalculatorImpl()
            val (sizeHorizontal, sizeVertical) = product.specs.size
            // The position calculator turns the product size and border widths into the crop width
            // and height used below.
            val (cropHorizontal, cropVertical) = calculateProductSizeUseCase.calculatePosition(
                sizeHorizontal,
                sizeVertical,
                girthStart,
                girthEnd,
                handleStart,
                handleEnd,
            )
            Logger.log("calculateProductSizeUseCase: cartUiModel ${cartItem.cropInfo}")
            Logger.log("calculateProductSizeUseCase: $cropHorizontal, $cropVertical")
            val cropWidth = cropHorizontal.toFloat()
            val cropHeight = cropVertical.toFloat()
            // Scales the photo's pixel size to fit 1600 before the crop is fitted into it.
            val photoSizeReduced = CropCalculator.fitSize(
                cartItem.imageWidth, cartItem.imageHeight, 1600
            )
            // The (width, height) and (x, y) properties should be swapped when
            // the image's area's width/height is greater than its height/width
            if (photoSizeReduced.first > photoSizeReduced.second) {
                // Landscape photo: the crop width and height go in swapped order, so the crop's
                // long side lines up with the photo's long side.
                CropCalculator.calculateCropInfo(
                    cropHeight,
                    cropWidth,
                    photoSizeReduced.first,
                    photoSizeReduced.second
                )
            } else {
                CropCalculator.calculateCropInfo(
                    cropWidth,
                    cropHeight,
                    photoSizeReduced.first,
                    photoSizeReduced.second
                )
            }
        } else {
            cartItem.cropInfo
        }
        if (hasBorder) {
            productImageView?.visibility = GONE
            productBorderedImageView?.let { borderedImageView ->
                borderedImageView.visibility = VISIBLE
                // Both views get the same source, crop rect and product size; the product's
                // smaller side is passed as the target width and the larger side as the target
                // height.
                borderedImageView.loadCroppedImage(
                    sourceFilePath = cartItem.imagePath,
                    sourceWidth = cartItem.imageWidth,
                    sourceHeight = cartItem.imageHeight,
                    targetWidthTransparent = product.specs.size.min,
                    targetHeightTransparent = product.specs.size.max,
                    cropRect = cropRect
                )
                // Compares the crop's width and height in image pixels. For a 4000×3000 image and
                // a rect 0.4 wide and 1.0 tall, 1600 is less than 3000, so the crop counts as
                // portrait.
                val isPortraitCrop = cartItem.imageWidth * (cropRect.right - cropRect.left)  <
                        cartItem.imageHeight * (cropRect.bottom - cropRect.top)
                // The aspect ratio passed is aspectX divided by aspectY, followed by both aspect
                // values and the four border widths, with 0 for each absent border.
                borderedImageView.setupCropBounds(
                    isPortraitCrop,
                    (FloatUtils.divide(
                        product.aspectX(),
                        product.aspectY()
                    )),
                    product.aspectX(),
                    product.aspectY(),
                    girthStart ?: 0f,
                    girthEnd ?: 0f,
                    handleStart ?: 0f,
                    handleEnd ?: 0f
                )
            }
        } else {
            productBorderedImageView?.visibility = GONE
            productImageView?.let { setProductImageView ->
                setProductImageView.visibility = VISIBLE
                setProductImageView.loadCroppedImage(
                    sourceFilePath = cartItem.imagePath,
                    sourceWidth = cartItem.imageWidth,
                    sourceHeight = cartItem.imageHeight,
                    targetWidthTransparent = product.specs.size.min,
                    targetHeightTransparent = product.specs.size.max,
                    cropRect = cropRect
                )
            }
        }
        // Name, price and quantity are filled only when the product belongs to a group.
        productsDomainModel.run {
            groups.find { group ->
                group.products.any {
                    selectedProductId == it.id
                }
            }
        }.also { group ->
            if (group != null) {
                productNameTextView?.text = product.label.name
                when (mode) {
                    Mode.PRODUCT_CHANGE_PRODUCT -> {
                        productPriceTextView?.let { priceTextView ->
                            val products =
                                productsDomainModel.products.find { selectedProductId == it.id }
                            val price = products?.let {
                                // Change mode prices quantity with extraQuantity as the offset,
                                // the count of the product's other items in the cart.
                                PriceCalculator.calculatePrice(it, quantity, extraQuantity).let {

                                    context.resources
                                        .getString(R.string.items_currency_and_price, it.second, it.first.toString())
                            }
                            }

                            priceTextView.text = price
                        }
                    }
                    Mode.PRODUCT_ADD_IN_ANOTHER_SIZE -> {
                        productPriceTextView?.let { priceTextView ->
                            val products =
                                productsDomainModel.products.find { selectedProductId == it.id }
                            val price = products?.let {
                                // Add mode prices with an offset of quantity plus extraQuantity.
                                // For quantity 2 and 3 other items the offset is 5, because the
                                // new items join the ones already in the cart.
                                val (mainPriceFixed, priceNumbersStringFormatted) =
                                    PriceCalculator.calculatePrice(
                                        it,
                                        quantity,
                                        quantity + extraQuantity
                                    )
                                context.resources.getString(
                                    R.string.items_currency_and_price,
                                    priceNumbersStringFormatted,
                                    mainPriceFixed.toString()
                                )
                            }


                            priceTextView.text = price
                        }
                    }
                    else -> {}
                }
                updateQuantityText()
            }
        }
        if (updateItemsInShowcase) {
            // Cleared first, so the updateSizes call below posts a new scroll to the cart item's
            // size.
            animationScheduled = false
            updateGroups(cartItem.productId)
            updateSizes(cartItem.productId)
        }
    }

    /**
     * Fades the panel in from alpha 0 and brings it back from the 10-pixel drop set by
     * hideContentAnimated.
     */
    fun showContentAnimated() {
        contentLayout?.run {
            this.alpha = 0f
            this.visibility = VISIBLE
            this.animate()
                .withLayer()
                .translationY(0f)
                .alpha(1f)
                .setListener(null)
        }
        openShowcaseImageView?.setImageResource(R.drawable.ic_chevron_down_24dp)
    }

    /**
     * Fades the panel out while moving it down 10 pixels; it becomes GONE only when the animation
     * ends, so it stays in the layout while it fades.
     */
    fun hideContentAnimated() {
        contentLayout?.run {
            this.alpha = 1f
            this.animate()
                .translationY(10f)
                .alpha(0f)
                .setListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        this@run.visibility = GONE
                    }
                })
        }
        openShowcaseImageView?.setImageResource(R.drawable.ic_chevron_up_24dp)
    }

    /**
     * Rebuilds the group list and marks the group that contains the product as selected. The
     * adapter gets the new list at once, and unless a scroll is already scheduled, the selected
     * group is scrolled into view after 350 ms.
     */
    private fun updateGroups(selectedProductId: String) {
        groupItems = productsDomainModel.run {
            groups.map { group ->
                GroupProductUiModel(
                    groupId = group.id,
                    name = group.labels.name,
                    projectionUrl = group.projectionUrl,
                    isSelected = group.products.any { selectedProductId == it.id }
                )
            }
        }.toMutableList()
        productsAdapter.setItems(groupItems)
        if (!animationScheduled) {
            postDelayed({
                // Takes the first selected group's index from the list current when the post runs;
                // any later rebuild is seen here.
                val groupIndex = groupItems.indexOfFirst { it.isSelected }.takeIf { it > UNSET_INDEX } ?: return@postDelayed
                productGroupRecyclerView?.run {
                    smoothScrollToPosition(groupIndex)
                }

            }, animationDuration + 250L)
        }
    }

    /**
     * Rebuilds the size list from the products of the group that contains the id and marks the
     * matching product as selected. If no group contains the id, the list is empty.
     */
    private fun updateSizes(selectedProductId: String) {
        val sizes = productsDomainModel.run {
            groups.find {
                it.products.any { selectedProductId == it.id }
            }?.products
        }?.map {
            ProductSizeUiModel(
                productId = it.id,
                shortName = it.shortName,
                isSelected = it.id == selectedProductId
            )
        } ?: listOf()
        sizeItems = sizes.map {
            ProductSizeUiModel(
                productId = it.productId,
                shortName = it.shortName,
                isSelected = it.productId == selectedProductId
            )
        }.toMutableList()

        sizeAdapter.setItems(sizeItems)
        // Only the first call after a reset of the flag posts a scroll. The flag stays set after
        // the scroll runs.
        if (!animationScheduled) {
            animationScheduled = true
            postDelayed({
                val sizeIndex = sizeItems.indexOfFirst { it.isSelected }.takeIf { it != UNSET_INDEX } ?: return@postDelayed
                //Push item to the left hand side, if
                // the remains after the list below the position aren't higher than the size of the list on screen
                if (sizeItems.size - 1 - sizeIndex >= 2) {
                    sizesRecyclerView?.run {
                        smoothScrollToPosition(sizeItems.size - 1)
                    }
                } else if (sizeItems.size - 1 - sizeIndex >= 1) {
                    sizesRecyclerView?.run {
                        smoothScrollToPosition(sizeItems.size)
                    }
                }
            }, animationDuration + 250L)
        }
    }

    /**
     * Returns the id of the group's product marked isDefault, or null when the group id is unknown
     * or the group has no default product.
     */
    private fun findSelectedProductIdInGroup(selectedGroupId: String): String? {
        return productsDomainModel.run {
            groups.find {
                it.id == selectedGroupId
            }?.products
        }?.find {
            it.isDefault
        }?.id
    }

    fun updateQuantityText() {
        quantityTextView?.text = quantity.toString()
    }

    /**
     * Reprices the edit-mode preview after a quantity change. It uses the same offset rule as
     * updatePreview: quantity plus extraQuantity in add mode, and extraQuantity alone otherwise.
     */
    fun updatePriceText() {
        productPriceTextView?.let { priceTextView ->
            val selectedProduct = productsDomainModel.products.find { selectedProductId == it.id }
            val price = selectedProduct?.let {
                val offset = if (mode == Mode.PRODUCT_ADD_IN_ANOTHER_SIZE) quantity + extraQuantity else extraQuantity
                PriceCalculator.calculatePrice(it, quantity, offset).let {
                    context.resources
                        .getString(R.string.items_currency_and_price, it.second, it.first.toString())
                }
            }

            priceTextView.text = price
        }
    }

    /**
     * Both edit modes step quantity by one and refresh the text and price. Decrease stops at 1,
     * and the other modes ignore taps.
     */
    private fun setupQuantityButtons() {
        increaseQuantityButton?.setOnClickListener {
            when (mode) {
                Mode.PRODUCT_CHANGE_PRODUCT -> {
                    quantity += 1
                    updateQuantityText()
                    updatePriceText()
                }
                Mode.PRODUCT_ADD_IN_ANOTHER_SIZE -> {
                    quantity += 1
                    updateQuantityText()
                    updatePriceText()
                }
                else -> {}
            }
        }
        decreaseQuantityButton?.setOnClickListener {
            when (mode) {
                Mode.PRODUCT_CHANGE_PRODUCT -> {
                    if (quantity > 1) {
                        quantity -= 1
                        updateQuantityText()
                        updatePriceText()
                    }
                }
                Mode.PRODUCT_ADD_IN_ANOTHER_SIZE -> {
                    if (quantity > 1) {
                        quantity -= 1
                        updateQuantityText()
                        updatePriceText()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Stores the item and the selected product, which falls back to the item's own product. Any
     * call without an explicit extraQuantity resets it to 0, as the group and size taps do. Only a
     * null argument keeps the old value.
     */
    private fun applyCartItem(cartItem: CartItem2, selectedProductId: String? = null, extraQuantity: Int? = 0) {
        this.cartItem = cartItem
        this.selectedProductId = selectedProductId ?: cartItem.productId
        // Change mode starts from the cart item's quantity; add mode and the others start from 1.
        quantity = when (mode) {
            Mode.PRODUCT_CHANGE_PRODUCT -> {
                cartItem.quantity
            }
            else -> {
                1
            }
        }
        extraQuantity?.let {
            this.extraQuantity = it
        }
    }

    /**
     * Clears selection, cart item, quantities, list contents, item decorations and child views.
     * mode and animationScheduled are left as they are.
     */
    private fun resetState() {
        pendingQuantity = 1
        pendingSizeOffset = 0
        productsAdapter.clear()
        sizeAdapter.clear()
        groupItems.clear()
        sizeItems.clear()
        selectedProductId = null
        cartItem = null
        quantity = 0
        extraQuantity = 0
        productGroupRecyclerView?.run {
            (0 until itemDecorationCount).forEach {
                this.removeItemDecorationAt(it)
            }
            removeAllViews()
        }
        sizesRecyclerView?.run {
            (0 until itemDecorationCount).forEach {
                this.removeItemDecorationAt(it)
            }
            removeAllViews()
        }
    }
    /**
     * Installs the edit-mode list delegates. They update the selection and preview the same way as
     * the preselection ones, but send taps only to productChangeListener or
     * addInAnotherSizeListener and do nothing in other modes.
     */
    private fun setupRecyclerViews() {
        productsAdapter.setDelegate(listOf(
            GroupProductAdapterDelegate { groupModel ->
                if (selectedProductId != null) {
                    val selectedGroupId = requireNotNull(groupModel.groupId)
                    val selectedProductId = requireNotNull(findSelectedProductIdInGroup(
                        selectedGroupId
                    ))
                    updateGroups(selectedProductId)
                    updateSizes(selectedProductId)
                    cartItem?.let {
                        applyCartItem(
                            it,
                            selectedProductId
                        )
                        // Reuses the stored crop only when the group's default product is the cart
                        // item's product; any other product gets a new crop.
                        updatePreview(false, selectedProductId == requireNotNull(cartItem?.productId))
                    }
                }
                when (mode) {
                    Mode.PRODUCT_CHANGE_PRODUCT -> productChangeListener?.onSizeSelected(selectedSizeId = groupModel.groupId)
                    Mode.PRODUCT_ADD_IN_ANOTHER_SIZE -> addInAnotherSizeListener?.onSizeSelected(addInAnotherSizeId = groupModel.groupId)
                    else -> {}
                }
            }
        ))

        productGroupRecyclerView?.run {
            layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            addItemDecoration(SpacingItemDecoration(bottom = 8))
            disableItemAnimations()
            adapter = productsAdapter
        }

        sizeAdapter.setDelegate(listOf(
            ProductAdapterDelegate(cb = { sizeModel ->
                productsDomainModel.products.find { sizeModel.productId == it.id }?.let {
                    // Size taps also refresh the preselection fields with the pending count and
                    // offset before the preview is redrawn.
                    updateSelectedProductInfo(it.id, pendingQuantity, pendingSizeOffset)
                    updateSizes(sizeModel.productId)
                    cartItem?.let {
                        applyCartItem(
                            it,
                            sizeModel.productId
                        )
                        // Compares against selectedProductId, which applyCartItem has just set to
                        // the tapped size's product.
                        updatePreview(false, selectedProductId == requireNotNull(cartItem?.productId))
                    }
                    when (mode) {
                        Mode.PRODUCT_CHANGE_PRODUCT -> productChangeListener?.onProductSelected(selectedProductId = it.id)
                        Mode.PRODUCT_ADD_IN_ANOTHER_SIZE -> addInAnotherSizeListener?.onProductSelected(addInAnotherSizeId = it.id)
                        else -> {}
                    }
                }
            })
        ))

        sizesRecyclerView?.run {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(bottom = 8))
            setHasFixedSize(true)
            disableItemAnimations()
            adapter = sizeAdapter
        }
    }

    /**
     * Puts a translucent color behind the edit modes in place of the preselection mode's empty
     * background.
     */
    private fun setBackgroundTransparent() {
        rootView?.setBackgroundColor(
            ContextCompat.getColor(context, R.color.background_variant_transparent_66)
        )
    }

    /** The preselection listener under the name the gallery clears it by. */
    var selectionCallback: ShowcaseListener?
        get() = productPreselectionListener
        set(value) {
            // Writes to the same field as setProductPreselectionListener, so either name replaces
            // the other.
            productPreselectionListener = value
        }

    /** The add-in-another-size listener under the name the cart sets it by. */
    @set:JvmName("setAddProductInAnotherSizeListenerOrNull")
    var addProductInAnotherSizeListener: ItemCallbacks?
        get() = addInAnotherSizeListener
        set(value) {
            // Setter named for Java so it does not clash with setAddProductInAnotherSizeListener,
            // which takes a non-null listener.
            addInAnotherSizeListener = value
        }

    /** Decides whether a touch ends outside the content, so the screen can dismiss the showcase. */
    val touchHandler: TouchOutsideDetector
        get() = expandCollapseHelper

    /**
     * Lowered before each add in another size; the added item's timestamp is the original item's
     * plus this value, so every added item gets its own time just after the original.
     */
    @JvmField
    var animationDurationMs: Long = 1000L

    /** Quantity and price-tier offset of the preselected photos (the preselection mode state). */
    internal val fetchQuantity: Int
        get() = pendingQuantity
    /**
     * Returns pendingSizeOffset, which setPreselectedProductId and updateCart set.
     */
    internal val fetchPageNegativeOffset: Int
        get() = pendingSizeOffset

    /**
     * Both init helpers honour animationScheduled, so they scroll only when no scroll has been
     * posted since the flag was last cleared.
     */
    internal fun initProductsUiModels(selectedProductId: String) = updateGroups(selectedProductId)

    internal fun initSizesUiModels(selectedProductId: String) = updateSizes(selectedProductId)

    /** The product a tap on the group selects: the group's default product. */
    internal fun findFastestProductInGroupForPhoto(groupId: String): String? = findSelectedProductIdInGroup(groupId)

    /** Hides the showcase and resets its state; false when it was visible and has been hidden. */
    fun dismiss(): Boolean = hideIfVisible()

    /**
     * Same as hideContentAnimated, and it also shows the up chevron.
     */
    fun hideContent() = hideContentAnimated()

    /**
     * Preselection: shows [productId] for [quantity] preselected photos, priced with
     * [itemsInCart] items of the product already in the cart.
     */
    fun setPreselectedProductId(productId: String, quantity: Int, itemsInCart: Int) {
        // Lists are built before the bar is filled. updateSizes sets animationScheduled, so later
        // taps change the lists without new scrolls.
        selectedProductId = productId
        pendingQuantity = quantity
        pendingSizeOffset = itemsInCart
        updateGroups(productId)
        updateSizes(productId)
        updateSelectedProductInfo(productId, pendingQuantity, pendingSizeOffset)
        visibility = VISIBLE
    }

    /** Reprices the preselected product against the cart's items of that product. */
    fun updateCart(cart: Result<List<CartItemDomainModel>>?) {
        // Returns without effect when nothing is selected or no product model is set, since
        // updateSelectedProductInfo would read the unset model.
        val productId = selectedProductId ?: return
        if (!this::productsDomainModel.isInitialized) return
        // Adds up the quantities of cart lines for the selected product. Lines of 2 and 3 give an
        // offset of 5, and a null result or null data gives 0.
        pendingSizeOffset = cart?.data.orEmpty().filter { it.productId == productId }.sumOf { it.quantity }
        updateSelectedProductInfo(productId, pendingQuantity, pendingSizeOffset)
    }

    /**
     * Edit modes: shows the cart item; [adjustedQuantity] is the count of the product's other items
     * in the cart, which sets the price tier.
     */
    fun showItem(item: CartItem2, adjustedQuantity: Int) {
        // The product comes from the item, and the quantity depends on the current mode, so
        // setMode must run first. Calling setMode afterwards would clear the item again through
        // resetState.
        applyCartItem(item, extraQuantity = adjustedQuantity)
    }

    /**
     * Ordinals match the XML attribute values read in init, so changing the order changes what a
     * layout's value selects.
     */
    enum class Mode {
        DEFAULT,
        PRODUCT_PRESELECTION,
        PRODUCT_CHANGE_PRODUCT,
        PRODUCT_ADD_IN_ANOTHER_SIZE,
    }

    companion object {
        /**
         * Compared with the indexes that indexOfFirst returns in updateGroups and updateSizes.
         */
        @JvmField
        val UNSET_INDEX = 0
    }
}
