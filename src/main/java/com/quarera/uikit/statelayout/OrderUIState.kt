/*
 * Four order states with ordinals 0 to 3; reordering entries would change what existing XML values
 * mean.
 */
package com.quarera.uikit.statelayout

/** States of [OrderStateLayout]; the ordinal is the value of the `orderState` XML attribute. */
enum class OrderUIState {
    NOTHING,
    CONTENT,
    EMPTY,
    ERROR
}
