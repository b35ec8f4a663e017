/*
 * Reports, once each, the items whose rows become completely visible in a RecyclerView as it
 * scrolls. Each scroll callback launches a coroutine on mainDispatcher that reads the fully
 * visible position range and maps each position to an item through indexProvider. New items are
 * recorded in the caller-owned visibleItems list, and onVisible is posted for them. Any exception
 * goes to onError.
 */
package app.uikit.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CompletelyVisibleItemListener(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val recyclerView: RecyclerView,
    private val mainDispatcher: CoroutineDispatcher,
    private val indexProvider: (index: Int) -> Any?,
    private val visibleItems: MutableList<Any>,
    private val onVisible: (value: Any) -> Unit,
    private val onError: (error: Throwable) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Runs on mainDispatcher, so the views and visibleItems are read and changed on the main thread.
        scope.launch(mainDispatcher) {
            try {
                val layoutManager = this@CompletelyVisibleItemListener.recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.let { lm ->
                    val firstVisibleItem = lm.findViewByPosition(lm.findFirstCompletelyVisibleItemPosition())?.let {
                        lm.getPosition(it)
                    } ?: -1

                    val lastVisibleItem = lm.findViewByPosition(lm.findLastCompletelyVisibleItemPosition())?.let {
                        lm.getPosition(it)
                    } ?: -1

                    if (firstVisibleItem <= lastVisibleItem) {
                        for (index in firstVisibleItem..lastVisibleItem) {
                            val item = indexProvider(index)
                            // Duplicates are checked with equals against visibleItems, so an item
                            // that has been reported is skipped for as long as it stays in that
                            // list.
                            if (item != null && !visibleItems.contains(item)) {
                                visibleItems.add(item)
                                scope.launch(mainDispatcher) {
                                    onVisible(item)
                                }
                            }
                        }
                    }
                }
            } catch (err: Throwable) {
                scope.launch(mainDispatcher) {
                    onError(err)
                }
            }
        }
    }
}
