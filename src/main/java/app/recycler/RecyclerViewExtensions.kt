package app.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Turns off the change animation, so an item that is rebound in place does not flash; other
 * animators are left as they are.
 */
fun RecyclerView.disableItemAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/** The settings shared by the app's lists: no change animation. */
fun RecyclerView.setupDefaults() = disableItemAnimations()
