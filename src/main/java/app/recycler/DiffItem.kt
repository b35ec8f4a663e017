/*
 * Lets list items report whether another object is the same item and whether their contents match.
 */
package app.recycler

interface DiffItem {
    fun isSameItem(other: Any?): Boolean
    fun hasSameContents(other: Any?): Boolean
}
