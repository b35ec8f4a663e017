/*
 * Attaches visibility reporting and animation settings to RecyclerViews. setupRecyclerView adds a
 * CompletelyVisibleItemListener as a scroll listener and hands it the scope, both dispatchers, the
 * position-to-item lookup, a new empty list and the callbacks. The extension function of the same
 * name forwards to it, using the main and IO dispatchers as defaults. The class also implements
 * s0_2 and keeps two shared instances in its companion.
 */
package app.remote

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import j8.l9_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import q8.s0_2
import app.uikit.scroll.CompletelyVisibleItemListener

class RecyclerViewSetup : s0_2 {
    override fun a(): Any? {
        return l9_2.d.a().B()
    }

    companion object {
        val instance: RecyclerViewSetup = RecyclerViewSetup()
        val altInstance: RecyclerViewSetup = RecyclerViewSetup()

        fun <T : Any> setupRecyclerView(
            recyclerView: RecyclerView,
            scope: CoroutineScope,
            uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
            ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
            itemAt: (Int) -> T?,
            itemOnVisible: (T) -> Unit,
            onError: (Throwable) -> Unit
        ) {
            // Each call adds one more listener with its own new list, so calling twice on one list
            // registers two listeners.
            recyclerView.addOnScrollListener(
                CompletelyVisibleItemListener(
                    scope,
                    ioDispatcher,
                    recyclerView,
                    uiDispatcher,
                    itemAt,
                    mutableListOf(),
                    @Suppress("UNCHECKED_CAST") (itemOnVisible as (Any) -> Unit),
                    onError
                )
            )
        }

        /**
         * Has an effect only when the animator is a SimpleItemAnimator, otherwise it does nothing.
         * Turning off change animations stops the cross-fade on item updates.
         */
        fun disableItemAnimations(recyclerView: RecyclerView) {
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }
}

/**
 * Reports each item of this list the first time it is completely visible: [itemLookupProvider]
 * maps an adapter position to its item, [lifecycleObserver] receives the item and [errorHandler]
 * any failure. Callbacks run on the main dispatcher.
 */
fun <T : Any> RecyclerView.setupRecyclerView(
    lifecycleScope: CoroutineScope,
    itemLookupProvider: (Int) -> T?,
    lifecycleObserver: (T) -> Unit,
    errorHandler: (Throwable) -> Unit
) = RecyclerViewSetup.setupRecyclerView(
    this,
    lifecycleScope,
    itemAt = itemLookupProvider,
    itemOnVisible = lifecycleObserver,
    onError = errorHandler
)
