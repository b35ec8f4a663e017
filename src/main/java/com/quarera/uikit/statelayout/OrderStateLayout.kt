/*
 * Stacks four state views (content, loading, empty, error) over the first child declared in XML
 * and shows at most one of them at a time. The constructor only records the starting state and the
 * layout id for each state. The views themselves are inflated and added in onFinishInflate, which
 * then applies the recorded state. Until then the view fields are null, so the show methods only
 * change state, and the last state set before inflation finishes is the one displayed.
 */
package com.quarera.uikit.statelayout

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quarera.photoprint.walmart.R
import styles.StyleableAttrs
import views.Canvases

class OrderStateLayout : FrameLayout {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private var contentView: View? = null
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null

    var loadingLayout: Int = R.layout.empty_state_layout
    var emptyLayout: Int = R.layout.empty_state_layout
    var contentLayout: Int = R.layout.empty_state_layout
    var errorLayout: Int = R.layout.empty_state_layout
    var state = OrderUIState.NOTHING

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet,
        0
    ) {
        val attrs: TypedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            StyleableAttrs.stateLayout,
            0,
            0
        )
        try {
            // The stored integer indexes OrderUIState.values() directly and defaults to position
            // 1. A value outside the enum's range throws here, and recycle still runs in finally.
            state = OrderUIState.values()[attrs.getInteger(0, 1)]
            contentLayout = attrs.getResourceId(3, R.layout.empty_state_layout)
            loadingLayout = attrs.getResourceId(4, R.layout.empty_state_layout)
            emptyLayout = attrs.getResourceId(1, R.layout.empty_state_layout)
            errorLayout = attrs.getResourceId(2, R.layout.empty_state_layout)
            errorLayout = attrs.getResourceId(2, R.layout.empty_state_layout)
        } finally {
            attrs.recycle()
        }
    }

    /**
     * Hides all four state views. No show method touches the XML child, so it remains visible
     * underneath.
     */
    fun showNothing() {
        state = OrderUIState.NOTHING
        contentView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    fun showEmpty() {
        state = OrderUIState.EMPTY
        contentView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    fun showError() {
        state = OrderUIState.ERROR
        contentView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
    }

    fun showContent() {
        state = OrderUIState.CONTENT
        contentView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The first declared child is forced visible. It is still index 0 here because the state
        // views are only appended after this line.
        getChildAt(0)?.visibility = View.VISIBLE

        // In a FrameLayout later children draw above earlier ones, so a visible state view covers
        // the XML child. Layout ids changed after this point have no effect, since inflation
        // happens only here.
        contentView = Canvases.inflate(this, contentLayout)
        addView(contentView)

        loadingView = Canvases.inflate(this, loadingLayout)
        addView(loadingView)

        emptyView = Canvases.inflate(this, emptyLayout)
        addView(emptyView)

        errorView = Canvases.inflate(this, errorLayout)
        addView(errorView)

        when (state) {
            OrderUIState.CONTENT -> showContent()
            OrderUIState.NOTHING -> showNothing()
            OrderUIState.EMPTY -> showEmpty()
            OrderUIState.ERROR -> showError()
        }
    }
}
