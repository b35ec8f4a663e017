/*
 * Fills the order details screen from one order model when invoked with the fragment's view
 * binding: store icon, name and address, creation time, price, item count and reorder button, then
 * a status block chosen by the order's status string. Status-specific work goes back to the
 * fragment through its binder queue or bindAction, and the pickup-time row is shown only for
 * statuses that carry an estimated pickup time. The order's user is also pushed into the
 * fragment's userLiveData.
 */
package orderdetails

import androidx.core.view.isVisible
import app.image.RelativeTimeFormatter
import app.util.MiscUtils.setImageResource
import cart.ui.MapsClickListener
import orderdetails.ReorderClickListener
import com.quarera.photoprint.walmart.R
import app.databinding.FragmentOrderDetailsBinding as OrderDetailsBinding
import ordermodel.OrderUi as OrderUiModel
import orders.OrderDetailsUiModel
import orders.OrderLocation
import java.util.Date
import java.util.Locale

/**
 * Being a function type of the binding, an instance is invoked directly with a binding and keeps
 * the order and fragment it renders.
 */
internal class OrderDetailsBindingAction(
  private val order: OrderUiModel,
  private val fragment: OrderDetailsFragment,
) : (OrderDetailsBinding) -> Unit {

  override fun invoke(binding: OrderDetailsBinding): Unit = with(binding) {
    // Queues a binder for the given time and shows its row, which is read from
    // fragment.requiredBinding() rather than from the receiver binding.
    fun showTimeSpan(timeInMillis: Long) {
      fragment.binderQueue.bind(PickedUpTimeBinder(fragment, timeInMillis))
      fragment.requiredBinding().pickedUpTimeLinearLayout.isVisible = true
    }

    // Only this one brand string gets its own icon; every other brand, unknown ones included,
    // falls back to the partner store icon.
    val iconRes = if (order.store.brand == "duanereade") {
      R.drawable.ic_pickup_duanereade_available_24dp
    } else {
      R.drawable.ic_pickup_store_available_partner_24dp
    }
    setImageResource(orderDetailsPickUpStoreImageView, iconRes)
    progressView.closeView()
    fragment.userLiveData.value = order.user

    pickUpDateTextView.text = RelativeTimeFormatter.formatTimeAgo(Date(order.dateCreation))
    storeAddressTextView.text = fragment.getString(
      R.string.select_store_available_store_city_with_state_code_and_zip_code,
      order.store.city,
      order.store.stateCode,
      order.store.zipCode
    )
    storeNameTextView.text = order.store.name
    // Tapping the store address opens the store in the maps app.
    storeAddressTextView.setOnClickListener(MapsClickListener(fragment, OrderDetailsUiModel(OrderLocation(
      order.store.latitude, order.store.longitude, "${order.store.streetAddress}, ${order.store.city}")), 1))
    // Any currency other than "USD" throws IllegalStateException, so nothing after this line is
    // bound, status block included; a price of 4.5 shows as "4.50" with a dot whatever the device
    // locale.
    priceTextView.text = fragment.resources.getString(
      R.string.items_currency_and_price,
      order.currency.let { currency ->
        // Only US dollars are supported
        if (currency != "USD") throw IllegalStateException("currency is not handled: $currency")
        "\$"
      },
      String.format(Locale.US, "%.2f", order.price)
    )
    // The count is passed twice: first to pick the plural form, then as the format argument.
    itemCountTextView.text = fragment.resources.getQuantityString(
      R.plurals.items_quantity,
      fragment.itemCount,
      fragment.itemCount
    )
    orderDetailsReorderLayout.isVisible = true
    reorderButton.setOnClickListener(ReorderClickListener(fragment, order, 1))

    // Statuses not listed, such as an unknown string, leave the status views untouched; "failed"
    // is shown as processing, unlike "failed_permanently".
    when (order.status) {
      "picked_up", "paid" -> {
        fragment.showOrderStatus(R.drawable.ic_order_details_picked_up_24dp, R.string.order_details_order_picked_up)
        fragment.bindAction(ResetPickedUpStateBinder)
      }
      "persisted", "failed" -> {
        fragment.showOrderStatus(R.drawable.ic_order_details_processing, R.string.order_details_order_processing)
        fragment.requiredBinding().statusProgress.openView()

        // A null estimated pickup time skips showTimeSpan, so the time row keeps its earlier
        // visibility.
        order.estimatedPickupTime?.toLong()?.let(::showTimeSpan)
      }
      "posted" -> {
        fragment.showOrderStatus(R.drawable.ic_order_details_printing_24dp, R.string.order_details_order_printing)
        fragment.requiredBinding().statusProgress.openView()

        order.estimatedPickupTime?.toLong()?.let(::showTimeSpan)
      }
      "ready_for_pickup" -> {
        fragment.showOrderStatus(R.drawable.ic_order_details_status_ready_24dp, R.string.order_details_order_ready)
        fragment.binderQueue.bind(ConditionalStateBinder(fragment))
      }
      "failed_permanently" -> {
        fragment.showOrderStatus(R.drawable.order_details_failed_24dp, R.string.order_details_order_failed)
        fragment.bindAction(HidePickedUpTimeBinder)
      }
    }
  }
}
