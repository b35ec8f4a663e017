/*
 * Holds one group's display data, with selection as mutable state.
 */
package showcase

data class GroupProductUiModel(
    val groupId: String,
    val name: String,
    val projectionUrl: String,
    var isSelected: Boolean
)
