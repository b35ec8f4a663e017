/*
 * Only one value exists, so every use of this type carries FAILED.
 */
package orderdetails

/**
 * States the order details screen is put into from outside its own observers; FAILED shows the
 * error view.
 */
enum class OrderDetailsState {
    FAILED
}
