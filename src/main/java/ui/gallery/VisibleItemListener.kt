/*
 * Runs when a showcase group becomes visible. It logs the groupId at info level right away, then
 * sends a yield event for that groupId through the tracker inside launchOnUi.
 */
package ui.gallery

import app.image.launchOnUi
import logging.Logger
import showcase.GroupProductUiModel

internal class VisibleItemListener(private val fragment: GalleryFragment) : (GroupProductUiModel) -> Unit {
    override fun invoke(groupProduct: GroupProductUiModel) {
        Logger.instance.info("visible item: ${groupProduct.groupId}")
        fragment.launchOnUi {
            fragment.tracker.sendYieldEvent(groupProduct.groupId)
        }
    }
}
