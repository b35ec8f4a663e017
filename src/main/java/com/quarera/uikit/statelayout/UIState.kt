/*
 * Seven layout states with ordinals 0 to 6; inserting or moving an entry shifts the meaning of
 * existing XML values.
 */
package com.quarera.uikit.statelayout

/** States of [StateLayout]; the ordinal is the value of the `state` XML attribute. */
enum class UIState {
    NOTHING,
    LOADING,
    CONTENT,
    EMPTY,
    ERROR,
    PERMISSIONS,
    PLACEHOLDER
}
