/*
 * Wraps the first child declared in XML, the original content, and adds six inflated state views
 * on top of it: content, empty, loading, error, permissions needed and placeholder. The show
 * methods switch which of these are visible. The constructor reads the starting state and each
 * state's layout id from StyleableAttrs.stateLayout. onFinishInflate inflates and appends the
 * views once, then applies the recorded state. Each show method sets state and the visibility of
 * the original content and of all six views, so calls made before inflation only record state.
 */
package com.quarera.uikit.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.IdRes
import com.quarera.photoprint.walmart.R
import styles.StyleableAttrs
import views.Canvases

class StateLayout : FrameLayout {

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_STATE = 0
        const val INIT_MARKER = 0
    }

    private var originalContentView: View? = null
    @JvmField
    var contentView: View? = null
    @JvmField
    var emptyView: View? = null
    @JvmField
    var loadingView: View? = null
    @JvmField
    var errorView: View? = null
    private var permissionsNeededView: View? = null
    @JvmField
    var placeholderView: View? = null
    /** State views this layout does not inflate; callers that hide every state view read them. */
    @JvmField
    var offlineView: View? = null
    @JvmField
    var customView: View? = null

    /**
     * These layout ids are read only in onFinishInflate, so setting them after inflation has no
     * effect.
     */
    var emptyLayout: Int = R.layout.empty_state_layout
    var loadingLayout: Int = R.layout.empty_state_layout
    var errorLayout: Int = R.layout.error_state_layout
    var contentLayout: Int = R.layout.content_state_layout
    var permissionsNeededLayout: Int = R.layout.permissions_needed_state_layout
    var placeholderLayout: Int = R.layout.placeholder_state

    @JvmField
    var state = UIState.NOTHING

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet,
        0
    ) {
        context.theme.obtainStyledAttributes(
            attributeSet, StyleableAttrs.stateLayout, 0, 0
        ).let {
            try {
                // The flag indexes UIState.values() directly, so its meaning follows the enum's
                // declaration order. The default 0 picks the first member, and an out-of-range
                // value throws, with recycle still run. This class reads indices 5 to 11 of the
                // same array that OrderStateLayout reads at 0 to 4.
                state = UIState.values()[it.getInteger(11, DEFAULT_FLAG)]
                contentLayout = it.getResourceId(6, R.layout.content_state_layout)
                emptyLayout = it.getResourceId(7, R.layout.empty_state_layout)
                loadingLayout = it.getResourceId(5, R.layout.empty_state_layout)
                errorLayout = it.getResourceId(8, R.layout.error_state_layout)
                permissionsNeededLayout = it.getResourceId(
                    9,
                    R.layout.permissions_needed_state_layout
                )
                placeholderLayout = it.getResourceId(
                    10,
                    R.layout.placeholder_state
                )
            } finally {
                it.recycle()
            }
        }
    }

    /**
     * findViewById searches this layout's whole subtree, so it also finds buttons inside the
     * inflated state views, but only after onFinishInflate; a missing id is a silent no-op. action
     * is crossinline because it runs inside the click listener, where a non-local return is not
     * allowed.
     */
    inline fun bindButtonClick(
        @IdRes resId: Int,
        crossinline action: () -> Unit
    ) {
        findViewById<Button>(resId)?.setOnClickListener {
            action()
        }
    }

    fun showOriginalContent() {
        state = UIState.NOTHING

        originalContentView?.visibility = View.VISIBLE
        contentView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        permissionsNeededView?.visibility = View.GONE
        placeholderView?.visibility = View.GONE
    }

    /**
     * An action returning true shows the loading view, not the empty one. A null action, or one
     * returning false, shows the empty view.
     */
    fun showEmpty(action: (() -> Boolean)?) = showEmptyOrLoading(action)

    /**
     * The passed action is ignored, so this always shows the loading view.
     */
    fun showLoading(action: (() -> Boolean)?) = showEmptyOrLoading { true }

    fun showEmptyOrLoading(action: (() -> Boolean)?) {
        // A null action makes the subject null, which falls to else. The action is invoked once
        // per call.
        when (action?.invoke()) {
            true -> {
                state = UIState.LOADING
                emptyView?.visibility = View.GONE
                loadingView?.visibility = View.VISIBLE
            }

            else -> {
                state = UIState.EMPTY
                emptyView?.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
            }
        }

        originalContentView?.visibility = View.GONE

        contentView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        permissionsNeededView?.visibility = View.GONE
        placeholderView?.visibility = View.GONE
    }

    fun showError() {
        state = UIState.ERROR

        originalContentView?.visibility = View.GONE

        contentView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        permissionsNeededView?.visibility = View.GONE
        placeholderView?.visibility = View.GONE
    }

    fun showContent() = showContent(null)

    /**
     * The action only decides whether the original content is hidden. True hides it, while false
     * or null keeps it visible with contentView drawn above it, so showContent() shows both.
     */
    fun showContent(action: (() -> Boolean)?) {
        state = UIState.CONTENT

        originalContentView?.visibility = when (action?.invoke()) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        contentView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        permissionsNeededView?.visibility = View.GONE
        placeholderView?.visibility = View.GONE
    }

    fun showPermissionsNeeded() {
        state = UIState.PERMISSIONS

        originalContentView?.visibility = View.GONE

        contentView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        permissionsNeededView?.visibility = View.VISIBLE
        placeholderView?.visibility = View.GONE
    }

    fun showPlaceholder() {
        state = UIState.PLACEHOLDER

        originalContentView?.visibility = View.GONE

        contentView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        permissionsNeededView?.visibility = View.GONE
        placeholderView?.visibility = View.VISIBLE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With no declared child, originalContentView stays null and the show methods skip it. The
        // state views are appended after it, so they draw above it, each later one above the
        // earlier ones.
        originalContentView = getChildAt(0)?.also {
            it.visibility = View.VISIBLE
        }

        contentView = Canvases.inflate(this, contentLayout).also {
            addView(it)
        }

        emptyView = Canvases.inflate(this, emptyLayout).also {
            addView(it)
        }

        loadingView = Canvases.inflate(this, loadingLayout).also {
            addView(it)
        }

        errorView = Canvases.inflate(this, errorLayout).also {
            addView(it)
        }

        permissionsNeededView = Canvases.inflate(this, permissionsNeededLayout).also {
            addView(it)
        }

        placeholderView = Canvases.inflate(this, placeholderLayout).also {
            addView(it)
        }

        // LOADING and EMPTY map to the fixed true lambda and to null, so showEmptyOrLoading
        // reproduces the recorded state.
        when (state) {
            UIState.NOTHING -> showOriginalContent()
            UIState.CONTENT -> showContent(null)
            UIState.PERMISSIONS -> showPermissionsNeeded()
            UIState.PLACEHOLDER -> showPlaceholder()
            UIState.ERROR -> showError()
            UIState.LOADING -> showEmptyOrLoading { true }
            UIState.EMPTY -> showEmptyOrLoading(null)
        }
    }
}
