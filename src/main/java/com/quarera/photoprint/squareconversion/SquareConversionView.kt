/*
 * Composite LinearLayout that, while being constructed, inflates its own frame layout and links
 * the inner content frame and the outer container to a TouchOutsideDetector. Once XML inflation
 * finishes, it adds a suggestion layout into the content frame, looks up the title and description
 * text views and hides the frame. The init block runs inside the constructor, so contentLayout is
 * already assigned when onFinishInflate adds into it.
 */
package com.quarera.photoprint.squareconversion

import views.Canvases

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.quarera.photoprint.walmart.R

import app.uikit.scroll.TouchOutsideDetector

class SquareConversionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    private var layoutResId: Int = R.layout.square_conversion_suggesion_layout

    @JvmField var suggestionView: View? = null
    @JvmField var titleView: TextView? = null
    @JvmField var descriptionView: TextView? = null

    var parentContainerLayout: View?
    @JvmField var contentLayout: FrameLayout?

    @JvmField var displayState: Int = 2

    val containerState = TouchOutsideDetector()

    fun hideContent() {
        displayState = 2
        contentLayout?.visibility = GONE
    }

    /**
     * Android calls this only when the view is inflated from XML. A view created in code never
     * gets the suggestion layout, the text view lookups or the hiding step.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        suggestionView = Canvases.inflateLayout(this, layoutResId).also {
            contentLayout?.addView(it)
        }
        // findViewById searches this view's whole subtree, so it finds views inside the suggestion
        // layout just added to contentLayout.
        titleView = findViewById(R.id.titleTextView)
        descriptionView = findViewById(R.id.descriptionTextView)

        hideContent()
    }

    init {
        inflate(context, R.layout.square_conversion_layout, this)
        parentContainerLayout = findViewById(R.id.parentContainerLayout)
        contentLayout = findViewById(R.id.parentContentLayout)
        // requireNotNull throws IllegalArgumentException when the inflated layout lacks either ID,
        // so a mismatched layout fails during construction.
        val content = requireNotNull(contentLayout)
        val container = requireNotNull(parentContainerLayout)
        containerState.apply {
            innerView = content
            outerView = container
            wasInside = false
        }
    }

    companion object {
        const val BASE_FLAGS: Int = 0
    }
}
