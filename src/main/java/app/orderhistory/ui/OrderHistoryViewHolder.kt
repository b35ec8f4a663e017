/*
 * View holder for an order history row that keeps the delegate's OrderActionListener for click
 * callbacks. It offers two helpers that bindViewHolder calls on every bind: one paints the status
 * badge and one toggles the picked-up button.
 */
package app.orderhistory.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.setImageDrawableCompat
import com.quarera.photoprint.walmart.R
import androidx.appcompat.content.res.AppCompatResources
import orders.OrderUiModel
import app.recycler.StatefulViewHolder

class OrderHistoryViewHolder(
    v: View,
    val listener: OrderActionListener,
) : StatefulViewHolder<OrderUiModel>(v) {

    companion object {
        const val TYPE_ORDER = 0
    }

    /**
     * Sets the badge background, icon, text color and text from resource ids, and throws if any of
     * the three views is missing.
     */
    fun bindStatus(view: View, bgRes: Int, iconRes: Int, textRes: Int, colorRes: Int) {
        view.findViewById<View>(R.id.statusLayout).background = AppCompatResources.getDrawable(view.context, bgRes)

        val imageView = view.findViewById<ImageView>(R.id.orderStatusImageView)
        imageView.setImageDrawableCompat(iconRes)

        val textView = view.findViewById<TextView>(R.id.orderStatusTextView)
        textView.setTextColor(textView.context.getColor(colorRes))
        textView.text = textView.context.resources.getString(textRes)
    }

    /**
     * The button becomes GONE so it frees its space, while the divider becomes INVISIBLE and keeps
     * its space.
     */
    fun setPickedUpVisible(view: View, visible: Boolean) {
        val layout = view.findViewById<LinearLayout>(R.id.pickedUpButton)
        layout.visibility = if (visible) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.verticalLine).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
