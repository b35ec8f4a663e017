/*
 * Lists three ways to answer a warning, each with a camelCase string value.
 */
package tracking

enum class WarningResponse(var value: String) {
    IGNORE("ignore"),
    IGNORE_AND_SAVE("ignoreAndSave"),
    UPDATE_CROP("updateCrop")
}
