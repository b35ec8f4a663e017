/*
 * Quantity control that inflates R.layout.stepper into itself, caches its child views and styles
 * them once from the Stepper XML attributes. Afterwards callers attach behaviour through the
 * setOn* methods, each forwarding one lambda to a child's listener. They push the shown number
 * with setQuantity and toggle the remove button, which slides in or out.
 */
package com.quarera.uikit

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.quarera.photoprint.walmart.R
import timber.log.Timber
import app.util.setImageDrawableCompat

class Stepper : ConstraintLayout {

    var quantityTextView: TextView? = null
    private var removeTextView: TextView? = null
    var decreaseQuantityButton: FrameLayout? = null
    private var increaseQuantityButton: FrameLayout? = null
    private var increaseImageView: ImageView? = null
    private var decreaseImageView: ImageView? = null
    private var removeFrameLayout: FrameLayout? = null
    private var removeLayoutParent: RelativeLayout? = null
    private var removeText: String? = null
    private var removeTextAppearance: Int? = null
    private var quantityTextAppearance: Int? = null


    /**
     * Only this XML constructor is declared; DEFAULT_VALUE passes 0 as defStyleAttr, so no default
     * style attribute is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_VALUE) {
        inflate(context, R.layout.stepper, this)
        quantityTextView = findViewById(R.id.quantityTextView)
        removeTextView = findViewById(R.id.removeTextView)
        decreaseQuantityButton = findViewById(R.id.decreaseQuantityButton)
        increaseQuantityButton = findViewById(R.id.increaseQuantityButton)
        increaseImageView = findViewById(R.id.increaseImageView)
        decreaseImageView = findViewById(R.id.decreaseImageView)
        removeFrameLayout = findViewById(R.id.removeFrameLayout)
        removeLayoutParent = findViewById(R.id.removeLayoutParent)

        // Attributes are read by index in R.styleable.Stepper: 0 and 1 are the decrease and
        // increase icons, 2 the quantity text appearance and 3 the remove background. 4 to 7 are
        // the remove label's appearance, text, colour and pixel size; missing resource ids fall
        // back to 0.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Stepper, DEFAULT_VALUE, DEFAULT_VALUE
        )

        try {
            val decreaseDrawableId = a.getResourceId(0, DEFAULT_VALUE)
            decreaseImageView?.setImageDrawableCompat(decreaseDrawableId)
            val increaseDrawableId = a.getResourceId(1, DEFAULT_VALUE)
            increaseImageView?.setImageDrawableCompat(increaseDrawableId)
            removeText = a.getString(5)

            val btnRemoveDrawableId = a.getResourceId(3, DEFAULT_VALUE)
            // With no background attribute the id is 0, and setBackgroundResource(0) clears the
            // background.
            removeFrameLayout?.setBackgroundResource(btnRemoveDrawableId)

            removeTextAppearance = a.getResourceId(4, DEFAULT_VALUE)
            quantityTextAppearance = a.getResourceId(2, DEFAULT_VALUE)

            removeTextView?.apply {
                setTextAppearance(requireNotNull(removeTextAppearance))
                text = removeText
                // Set after setTextAppearance so this colour and size win over the ones in the
                // appearance.
                setTextColor(a.getColor(6, DEFAULT_VALUE))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(7, DEFAULT_VALUE).toFloat())
            }
            quantityTextView?.apply {
                setTextAppearance(requireNotNull(quantityTextAppearance))
            }


        } catch (t: Throwable) {
            // Any failure while styling is only logged, so the stepper still shows with whatever
            // was applied before it; finally returns the TypedArray in every case.
            Timber.e(t)
        } finally {
            a.recycle()
        }
    }

    fun showDecreaseButton() {
        decreaseQuantityButton?.visibility = View.VISIBLE
    }

    fun setOnDecreaseClicked(onClick: () -> Unit) {
        decreaseQuantityButton?.setOnClickListener { onClick() }
    }

    fun setOnDecreaseLongClicked(onLongClick: () -> Unit) {
        // Returning true consumes the long press so no click follows it.
        decreaseQuantityButton?.setOnLongClickListener {
            onLongClick()
            true
        }
    }

    fun setOnIncreaseClicked(onClick: () -> Unit) {
        increaseQuantityButton?.setOnClickListener { onClick() }
    }

    fun setOnIncreaseLongClicked(onLongClick: () -> Unit) {
        increaseQuantityButton?.setOnLongClickListener {
            onLongClick()
            true
        }
    }

    fun setOnRemoveClicked(onClick: () -> Unit) {
        removeFrameLayout?.setOnClickListener { onClick() }
    }

    fun setRemoveVisible(visible: Boolean) {
        removeFrameLayout?.let { removeView ->
            removeLayoutParent?.let { removeParentView ->
                if (visible || removeView.visibility == VISIBLE) {
                    // Animates when showing, or when hiding a visible button; hiding an already
                    // hidden button is skipped, so no transition runs for a no-op.
                    val transition = Slide(Gravity.START).apply {
                        duration = 200
                        addTarget(removeView)
                    }
                    // Must run before the visibility change so the transition records the old
                    // state and animates to the new one.
                    TransitionManager.beginDelayedTransition(removeParentView, transition)
                    removeView.visibility = if (visible) VISIBLE else GONE
                }
            }
        }
    }

    fun setQuantity(quantity: String) {
        quantityTextView?.text = quantity
    }


    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
