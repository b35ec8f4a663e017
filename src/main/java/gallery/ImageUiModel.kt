/*
 * Gallery image data whose selection and cart flags can change in place, compared field by field
 * for list diffing.
 */
package gallery

import app.recycler.DiffItem

data class ImageUiModel(
    val imagePath: String,
    val displayName: String,
    val size: Double,
    val width: Int,
    val height: Int,
    var isSelected: Boolean = false,
    var isAddedToCart: Boolean = false,
    val orientation: Int
) : DiffItem {
    /**
     * Identity rests on imagePath alone, and a non-ImageUiModel argument throws
     * ClassCastException.
     */
    override fun isSameItem(any: Any?): Boolean {
        return imagePath == (any as ImageUiModel).imagePath
    }

    /**
     * Every field except orientation is compared.
     */
    override fun hasSameContents(any: Any?): Boolean {
        any as ImageUiModel
        return imagePath == any.imagePath &&
                displayName == any.displayName &&
                size == any.size &&
                width == any.width &&
                height == any.height &&
                isAddedToCart == any.isAddedToCart &&
                isSelected == any.isSelected
    }
}
