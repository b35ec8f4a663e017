/*
 * Enumerates two tracked item kinds, each built with a lowercase label string.
 */
package tracking

enum class ItemKind(label: String) {
    ICON("icon"),
    WEB_VIEW("webview")
}
