// Stand-in for the tooltip library's it.sephiroth.android.library.xtooltip.Tooltip (not on Maven
// Central): a popup anchored to a view, showing a given layout, built by Tooltip.Builder.
package it.sephiroth.android.library.xtooltip

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class Tooltip private constructor(private val builder: Builder) {

    /** The inflated custom layout; its text view shows the builder's text. */
    val contentView: View = LayoutInflater.from(builder.context).inflate(builder.layoutId, null, false).also { view ->
        if (builder.textId != 0) (view.findViewById<View>(builder.textId) as? TextView)?.text = builder.text
    }

    private val popup = PopupWindow(
        contentView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    ).apply {
        isOutsideTouchable = builder.closePolicy.outside
        isTouchable = true
        if (builder.maxWidth > 0) width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    val isShowing: Boolean get() = popup.isShowing

    /** Shows the popup below the anchor, at the builder's offset. */
    @SuppressLint("ClickableViewAccessibility")
    fun show(parent: View = builder.anchorView!!) {
        if (builder.maxWidth > 0) {
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(builder.maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.UNSPECIFIED
            )
            popup.width = contentView.measuredWidth
        }
        if (builder.closePolicy.inside) {
            contentView.setOnTouchListener { _, _ -> dismiss(); builder.closePolicy.consume }
        }
        // The tooltip is always placed below the anchor, while the library places it by the
        // gravity passed to show.
        popup.showAsDropDown(parent, builder.offsetX, builder.offsetY, Gravity.START)
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    class Builder(internal val context: Context) {
        internal var anchorView: View? = null
        internal var offsetX = 0
        internal var offsetY = 0
        internal var follow = false
        internal var text: CharSequence? = null
        internal var maxWidth = 0
        internal var layoutId = 0
        internal var textId = 0
        internal var closePolicy = ClosePolicy.c
        /**
         * Overlay and follow are stored but never read, unlike the library, which draws an overlay
         * at the anchor and moves the tooltip along with it.
         */
        internal var overlay = true

        fun anchor(view: View, xOffset: Int, yOffset: Int, follow: Boolean) = apply {
            anchorView = view; offsetX = xOffset; offsetY = yOffset; this.follow = follow
        }

        fun text(text: CharSequence) = apply { this.text = text }

        fun maxWidth(width: Int) = apply { maxWidth = width }

        fun customView(layoutId: Int, textId: Int) = apply { this.layoutId = layoutId; this.textId = textId }

        fun closePolicy(policy: ClosePolicy) = apply { closePolicy = policy }

        fun overlay(value: Boolean) = apply { overlay = value }

        fun create(): Tooltip = Tooltip(this)
    }
}
