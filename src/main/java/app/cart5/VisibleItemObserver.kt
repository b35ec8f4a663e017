/*
 * Called with each product group that becomes visible: logs its group id and, on the UI through
 * the fragment, sends a jump event for that group.
 */
package app.cart5

import logging.Logger2

import app.image.launchOnUi
import showcase.GroupProductUiModel

class VisibleItemObserver(private val fragment: CartFragment) : kotlin.Function1<GroupProductUiModel, kotlin.Unit> {
    override fun invoke(item: GroupProductUiModel) {
        Logger2.debug("visible item: ${item.groupId}")
        fragment.launchOnUi {
            fragment.tracker.sendJumpEvent(item.groupId)
        }
    }
}
