/*
 * Creates and binds rows for three unrelated list item types from one delegate class. The
 * constructor that is called fixes kind and the type of target. Each method switches on kind the
 * same way, so the layout, holder class, view type and accepted model class stay matched. Binding
 * a cart item loads the cropped image, sizes its border from padding, formats the price and wires
 * the Stepper callbacks to the holder's listener. The other two kinds fill text fields and attach
 * click handlers.
 */
package cart.ui

import actions.CouponApplyClickAction
import app.recycler.ItemDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cart2.CartItemListener
import cart2.DetailedCartItem
import com.quarera.photoprint.walmart.R
import com.quarera.uikit.Stepper
import com.quarera.uikit.borderedimageview.BorderedImageView
import com.yalantis.ucrop.util.FloatUtils
import cropping.isCropped
import app.image.loadCroppedImageLater
import app.image.loadThumbnail
import java.util.Locale
import orderdetails.OrderDetailsItemViewHolder
import orderdetails.OrderDetailsListener
import orderitems.OrderDetailItemUiModel
import app.showcase.ShowcaseOrderListener
import app.ui2.CouponSuggestionUiModel
import app.ui2.CouponSuggestionViewHolder
import tasks.StepperPostAction
import cart.ui.MapsClickListener as FeatureLocalStore
import cart.ui.SwitchClickListener as ProductNameClickAction

/**
 * Delegate for one of three item types, chosen by [kind]:
 * 0 bordered cart items, 1 coupon suggestions, 2 order details items.
 * [target] holds the listener or click callback of that item type.
 */
class CartMultiItemAdapter private constructor(val kind: Int, val target: Any) : ItemDelegate<Any> {

  /**
   * Selects kind 0, and the listener is later handed to each BorderedCartItemViewHolder.
   */
  constructor(listener: CartItemListener) : this(0, listener)

  /**
   * Selects kind 1, and the lambda is stored untyped as target, so it needs an unchecked cast
   * later.
   */
  constructor(onItemClick: (CouponSuggestionUiModel) -> Unit) : this(1, onItemClick)

  /**
   * Selects kind 2, and each OrderDetailsItemViewHolder receives this listener.
   */
  constructor(detailsListener: OrderDetailsListener) : this(2, detailsListener)

  /**
   * Erasure means the cast of target to a function type cannot be checked at run time, so this
   * suppression covers the warning for that cast.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
    when (kind) {
      0 -> {
        val listener = target as CartItemListener
        // Passing attachToRoot false lets RecyclerView attach the view itself, while parent still
        // supplies the layout params.
        val view = layoutInflater.inflate(R.layout.bordered_cart_item_view, parent, false)
        return BorderedCartItemViewHolder(view, listener)
      }
      1 -> {
        val onItemClick = target as (CouponSuggestionUiModel) -> Unit
        val view = layoutInflater.inflate(R.layout.coupon_suggestion_item, parent, false)
        return CouponSuggestionViewHolder(view, onItemClick)
      }
      else -> {
        val detailsListener = target as OrderDetailsListener
        val view = layoutInflater.inflate(R.layout.order_details_item_view, parent, false)
        return OrderDetailsItemViewHolder(view, detailsListener)
      }
    }
  }

  /**
   * Resource ids serve as view types because they are unique within the app, so the three kinds
   * never collide with each other.
   */
  override fun getItemViewType(): Int = when (kind) {
    0 -> R.id.vh_bordered_cart_item_id
    1 -> R.id.vh_coupon_suggestion_item_id
    else -> R.id.vh_order_details_item_id
  }

  /**
   * Matching is by runtime class only, and a null value never matches because an is-check on null
   * is false.
   */
  override fun isForViewType(any: Any?): Boolean = when (kind) {
    0 -> any is DetailedCartItem
    1 -> any is CouponSuggestionUiModel
    else -> any is OrderDetailItemUiModel
  }

  /**
   * Value and holder are cast to the classes of this kind, so a pairing made outside
   * createViewHolder and isForViewType throws ClassCastException.
   */
  override fun bindViewHolder(holder: RecyclerView.ViewHolder, value: Any, position: Int) {
    when (kind) {
      0 -> {
        val item = value as DetailedCartItem
        val viewHolder = holder as BorderedCartItemViewHolder
        val itemView = viewHolder.itemView

        // The image is loaded from the target size, the source size and cropInfo, and
        // clipToOutline limits drawing to the view's outline.
        itemView.findViewById<ImageView>(R.id.productImageView)?.also { view ->
          view.loadCroppedImageLater(
              item.imagePath,
              item.targetWidth,
              item.targetHeight,
              item.width,
              item.height,
              item.cropInfo
          )
          view.clipToOutline = true
          view.setOnClickListener(FeatureLocalStore(viewHolder, item, 0))
        }

        itemView.findViewById<View?>(R.id.productNameLayout)?.apply {
          setOnClickListener(ProductNameClickAction(viewHolder, item, 0))
        }

        // The width-like sum adds padLeft and padRight and the height-like sum adds padTop and
        // padBottom; the ratio passed is the first sum over the second, e.g. 100+5+5 over 200+5+5
        // gives 110/210.
        itemView.findViewById<BorderedImageView>(R.id.productImageView)?.also { view ->
          view.setupCropBounds(item.isCropped(),
              FloatUtils.divide(item.width + item.padLeft + item.padRight,
                  item.height + item.padTop + item.padBottom),
              item.width + item.padLeft + item.padRight,
              item.height + item.padTop + item.padBottom,
              item.padLeft, item.padTop, item.padRight, item.padBottom)
        }

        itemView.findViewById<TextView>(R.id.productNameTextView2)?.apply {
          text = item.productName
        }

        // Locale.US keeps a dot as the decimal separator on any device, so a price of 3.5 becomes
        // "3.50" before it is combined with the currency symbol.
        itemView.findViewById<TextView?>(R.id.productPriceTextView)?.also {
          it.text = itemView.context.resources.getString(
              R.string.items_currency_and_price,
              item.currencySymbol,
              String.format(Locale.US, "%.2f", item.price)
          )
        }

        // Each bind replaces all five stepper callbacks, so a recycled holder's lambdas capture
        // the item that is currently bound.
        itemView.findViewById<Stepper?>(R.id.borderedCartItemStepperLayout)?.also { stepper ->
          stepper.setQuantity(item.quantity.toString())
          stepper.showDecreaseButton()
          stepper.setOnIncreaseClicked { viewHolder.listener.onQuantityIncreased(item) }
          stepper.setOnIncreaseLongClicked { viewHolder.listener.onItemRemoved(item) }
          // A decrease click is ignored when quantity is 0, because it is forwarded only for a
          // quantity of 1 or more.
          stepper.setOnDecreaseClicked {
            if (item.quantity >= 1) {
              viewHolder.listener.onItemAdded(item)
            }
          }
          stepper.setOnDecreaseLongClicked { viewHolder.listener.onQuantityDecreased(item) }
          stepper.setOnRemoveClicked { viewHolder.listener.onItemSelected(item) }
          // View.post queues StepperPostAction to run later on the UI thread instead of during
          // bind, while the hidden case takes effect at once.
          if (item.removeVisible) {
            stepper.post(StepperPostAction(stepper, item, 3))
          } else {
            stepper.setRemoveVisible(false)
          }
        }

        itemView.findViewById<View>(R.id.cropWarningImageView).apply {
          // GONE, unlike INVISIBLE, gives up the warning icon's layout space when no warning
          // applies.
          visibility = if (item.showCropWarning) View.VISIBLE else View.GONE
        }
      }
      1 -> {
        val item = value as CouponSuggestionUiModel
        val viewHolder = holder as CouponSuggestionViewHolder

        viewHolder.itemView.findViewById<TextView?>(R.id.couponCodeTextView)?.text = item.id
        viewHolder.itemView.findViewById<TextView?>(R.id.couponDescriptionTextView)?.text = item.title

        // A fresh listener is set on every bind, so the button acts on the coupon that is
        // currently bound.
        viewHolder.itemView.findViewById<TextView?>(R.id.couponApplyButton)?.setOnClickListener(
          CouponApplyClickAction(viewHolder, item, 1)
        )
      }
      else -> {
        val item = value as OrderDetailItemUiModel
        val viewHolder = holder as OrderDetailsItemViewHolder

        viewHolder.itemView.findViewById<ImageView>(R.id.ordersImageView)?.also {
          // imageUrls must hold at least one entry, because first() throws NoSuchElementException
          // on an empty list.
          val imageUrl = item.imageUrls.first()
          it.loadThumbnail(imageUrl, R.drawable.gallery_image_placeholder)
          it.clipToOutline = true
        }
        viewHolder.itemView.findViewById<TextView>(R.id.orderProductNameTextView)?.also {
          it.text = item.productDescription
        }
        viewHolder.itemView.findViewById<TextView>(R.id.orderQuantityTextView)?.also {
          it.text = viewHolder.itemView.resources.getString(R.string.order_details_item_quantity,
              item.quantity)
        }
        viewHolder.itemView.findViewById<TextView>(R.id.orderPriceTextView)?.also {
          // A null code becomes an empty string before the match, only "USD" maps to "$", and any
          // other code, that empty string included, makes error() throw IllegalStateException
          // during bind.
          val currency = when (val code = item.currency ?: "") {
            "USD" -> "$"
            else -> error("currency is not handled: $code")
          }
          // This uses the same Locale.US two-decimal format as cart prices, so a unitTotal of 12.0
          // shows as "12.00".
          val price = String.format(Locale.US, "%.2f", item.unitTotal)
          it.text = viewHolder.itemView.resources.getString(R.string.items_currency_and_price,
              currency, price)
        }

        // The listener goes on itemView, so a tap anywhere on the row reaches it.
        viewHolder.itemView.setOnClickListener(ShowcaseOrderListener(viewHolder, 4))
      }
    }
  }
}
