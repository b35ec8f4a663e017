package app.remote

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import j8.l9_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import q8.s0_2
import app.uikit.scroll.CompletelyVisibleItemListener

/**
 * Holds static helpers for wiring item-visibility tracking onto a RecyclerView.
 */
class RecyclerViewSetup : s0_2 {
    override fun a(): Any? {
        return l9_2.d.a().B()
    }

    companion object {
        val instance: RecyclerViewSetup = RecyclerViewSetup()
        val altInstance: RecyclerViewSetup = RecyclerViewSetup()

        /**
         * The listener gets its own fresh mutable list, so state is never shared between
         * RecyclerViews set up here. Dispatchers default to Main for callbacks and IO for
         * background work.
         */
        fun setupRecyclerView(
            recyclerView: RecyclerView,
            scope: CoroutineScope,
            uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
            ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
            onItemVisible: (Int) -> Unit,
            onVisibleItemsChanged: (Int) -> Unit,
            onErrorOccurred: (Throwable) -> Unit
        ) {
            recyclerView.h(
                CompletelyVisibleItemListener(
                    scope,
                    ioDispatcher,
                    recyclerView,
                    uiDispatcher,
                    onItemVisible,
                    mutableListOf(),
                    onVisibleItemsChanged,
                    onErrorOccurred
                )
            )
        }

        /**
         * Only SimpleItemAnimator exposes change animations; any other animator is left as it is,
         * and a null animator is ignored.
         */
        fun disableItemAnimations(recyclerView: RecyclerView) {
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }
}
