/*
 * Lists the two screen orientations as plain constants without values.
 */
package tracking

enum class Orientation {
    PORTRAIT, LANDSCAPE
}
