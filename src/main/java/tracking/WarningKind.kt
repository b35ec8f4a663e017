/*
 * Names three warning kinds, each carrying a camelCase string value.
 */
package tracking

enum class WarningKind(var value: String) {
    CROP_WARNING("cropWarning"),
    INFORMATIVE("informative"),
    LOW_RESOLUTION("lowResolution")
}
