/*
 * Builds a compound control by inflating R.layout.progress_button into this LinearLayout, finding
 * its label, circular progress indicator, success icon and progress container, and styling them
 * once from XML attributes. The private fields and the public @JvmField aliases refer to the same
 * views, so outside code drives the control through the aliases. Apart from title being copied
 * into the label, mode, title, subtitle, hint and description are only stored, and changing them
 * later updates no view.
 */
package com.quarera.uikit.progressview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import colors.Colors
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.quarera.photoprint.walmart.R
import app.util.setImageDrawableCompat
import logging.Logger2
import styles.StyleableAttrs

class ProgressButton : LinearLayout {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private var textView: TextView? = null
    private var progressView: CircularProgressIndicator? = null
    private var successImageView: AppCompatImageView? = null
    private var progressContainerLayout: FrameLayout? = null
    // the views as the order screen's result observer (DispatchCallback kind 3) drives them
    @JvmField val progressIndicator: CircularProgressIndicator?
    @JvmField val progressContainer: FrameLayout?
    @JvmField val iconView: AppCompatImageView?
    @JvmField val labelView: TextView?

    var mode = 0
    var title: String? = null
    var subtitle: String? = null
    var hint: String? = null
    var description: String? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet,
        0
    ) {
        // A missing id leaves its field null, and every later access goes through ?., so styling
        // simply skips that view.
        inflate(context, R.layout.progress_button, this)
        textView = findViewById(R.id.textView)
        progressView = findViewById(R.id.progress)
        successImageView = findViewById(R.id.successImageView)
        progressContainerLayout = findViewById(R.id.progressContainerLayout)
        progressIndicator = progressView
        progressContainer = progressContainerLayout
        iconView = successImageView
        labelView = textView

        // Attributes are read by index into StyleableAttrs.progressButton, and the indices do not
        // follow the order of the properties: hint comes from index 7 and description from index
        // 4.
        val attrs: TypedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            StyleableAttrs.progressButton,
            0,
            0
        )

        try {
            mode = attrs.getInteger(0, DEFAULT_MODE)
            title = attrs.getString(1)
            subtitle = attrs.getString(2)
            hint = attrs.getString(7)
            description = attrs.getString(4)

            // Success Mode
            successImageView?.setColorFilter(
                Colors.Tint.resolve(
                    successImageView!!.context,
                    attrs.getResourceId(6, 0)
                )
            )
            successImageView?.setImageDrawableCompat(attrs.getResourceId(5, 0))

            // Title
            textView?.apply {
                // The appearance is applied first so that an explicit color at index 8 overrides
                // it; without that attribute the appearance's own color stays.
                setTextAppearance(attrs.getResourceId(9, 0))
                text = title
                if (attrs.hasValue(8)) setTextColor(attrs.getColor(8, 0))
            }

            // Progress bar
            progressView?.apply {
                // Only the default color of the state list reaches the indicator.
                attrs.getColorStateList(3)?.let {
                    setIndicatorColor(it.defaultColor)
                }
            }
        } catch (e: Throwable) {
            // A failure partway through is logged and swallowed, so attributes after it stay
            // unread and their properties keep their initial values; recycle still runs.
            Logger2.error(e)
        } finally {
            attrs.recycle()
        }
    }
}
