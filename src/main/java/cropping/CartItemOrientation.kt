package cropping

import cart2.CartItem2

/**
 * Whether the item's crop, measured in the photo's pixels, is taller than it is wide (a square crop
 * counts as portrait).
 */
fun CartItem2.isPortrait(): Boolean =
    imageWidth * cropInfo.width() <= imageHeight * cropInfo.height()

/** The crop orientation the bordered row view lays its frame out by; see [isPortrait]. */
fun CartItem2.isCropped(): Boolean = isPortrait()
