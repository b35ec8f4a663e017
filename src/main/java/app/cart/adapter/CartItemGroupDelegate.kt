/*
 * Plugs into the delegate adapter: rows whose item is a BasicCartItem are created from the
 * bordered row layout with an AltCartItemViewHolder, and every bind fills the views and installs
 * fresh listeners built from the row's holder and item.
 */
package app.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadCroppedImageLater
import app.recycler.ItemDelegate
import app.ui.ActionClickListener
import cart.ui.AltCartItemDecreaseClickAction
import cart.ui.AltCartItemDecreaseLongClickAction
import cart.ui.AltCartItemIncreaseClickAction
import cart.ui.AltCartItemIncreaseLongClickAction
import cart.ui.AltCartItemRemoveClickAction
import cart.ui.AltCartItemViewHolder
import cart.ui.CropClickListener
import cart.ui.StepperUpdater
import cart2.BasicCartItem
import cart2.CartItemListener
import com.quarera.photoprint.walmart.R
import com.quarera.uikit.Stepper
import java.util.Locale

/**
 * Cart rows of items printed without border (BasicCartItem): the cropped photo, the product name
 * (a tap opens the row's change menu), the line price and the quantity stepper. A tap on the photo
 * opens the crop screen. The row layout is the bordered row's, with no border to draw.
 */
class CartItemGroupDelegate(private val listener: CartItemListener) : ItemDelegate<Any> {

    override fun getItemViewType(): Int = R.id.vh_cart_item_id

    /**
     * Selects this delegate only for BasicCartItem; a null item is not matched.
     */
    override fun isForViewType(item: Any?): Boolean = item is BasicCartItem

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        AltCartItemViewHolder(inflater.inflate(R.layout.bordered_cart_item_view, parent, false), listener)

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        // Both casts rely on the adapter pairing this bind with isForViewType and
        // createViewHolder; any other item or holder throws ClassCastException.
        val model = item as BasicCartItem
        val viewHolder = holder as AltCartItemViewHolder
        val itemView = viewHolder.itemView

        // Every lookup uses a safe call, so a layout lacking one of these views just skips that
        // part of the bind.
        itemView.findViewById<ImageView>(R.id.productImageView)?.also { view ->
            loadCroppedImageLater(view, model.imagePath, model.imageWidth, model.imageHeight,
                model.width, model.height, model.cropInfo)
            // Clips the image to the view's outline, such as a rounded background.
            view.clipToOutline = true
            view.setOnClickListener(CropClickListener(viewHolder, model, 0))
        }
        itemView.findViewById<View>(R.id.productNameLayout)?.setOnClickListener(
            ActionClickListener(viewHolder, model, 1))
        itemView.findViewById<TextView>(R.id.productNameTextView2)?.text = model.productName
        // The price uses Locale.US with two decimals, so 3.5 shows as 3.50 with a dot on every
        // device; the symbol comes from the item.
        itemView.findViewById<TextView>(R.id.productPriceTextView)?.text = itemView.resources.getString(
            R.string.items_currency_and_price,
            model.currencySymbol,
            String.format(Locale.US, "%.2f", model.price)
        )

        // Every callback is set again on each bind, so a recycled row never acts on an earlier item.
        itemView.findViewById<Stepper>(R.id.borderedCartItemStepperLayout)?.also { stepper ->
            stepper.setQuantity(model.quantity.toString())
            stepper.showDecreaseButton()
            stepper.setOnIncreaseClicked(AltCartItemIncreaseClickAction(viewHolder, model))
            stepper.setOnIncreaseLongClicked(AltCartItemIncreaseLongClickAction(viewHolder, model))
            stepper.setOnDecreaseClicked(AltCartItemDecreaseClickAction(model, viewHolder, model))
            stepper.setOnDecreaseLongClicked(AltCartItemDecreaseLongClickAction(viewHolder, model))
            stepper.setOnRemoveClicked(AltCartItemRemoveClickAction(viewHolder, model))
            // Posted, so the updater runs on the UI thread after this bind returns, with the
            // stepper and item of this bind.
            stepper.post(StepperUpdater(stepper, model))
        }

        // GONE, not INVISIBLE, so a row without the warning keeps no space for it.
        itemView.findViewById<View>(R.id.cropWarningImageView)?.visibility =
            if (model.showCropWarning) View.VISIBLE else View.GONE
    }
}
