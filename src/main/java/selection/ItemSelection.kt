/*
 * Sealed, so a when over the four cases needs no else branch; SetSelection drops duplicate items,
 * while ListSelection keeps them in order.
 */
package selection

/** Items chosen on a screen: a list, one item, two groups, or a set. */
sealed class ItemSelection {
    data class ListSelection(val items: List<String>) : ItemSelection()
    data class SingleSelection(val item: String) : ItemSelection()
    data class MixedSelection(val first: List<String>, val second: List<String>) : ItemSelection()
    data class SetSelection(val items: Set<String>) : ItemSelection()
}
