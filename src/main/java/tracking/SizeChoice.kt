/*
 * Pairs each size choice with the camelCase string held in its value field.
 */
package tracking

enum class SizeChoice(var value: String) {
    ADD_ANOTHER_SIZE("addAnotherSize"),
    CHANGE_SIZE("changeSize")
}
