/*
 * Sealed, so a when over PaymentMethod can cover WALLET and CARD without an else branch.
 */
package app.checkout.order

/** How an order is paid; each kind carries the id of the wallet or card used. */
sealed class PaymentMethod {
    abstract val id: String

    data class WALLET(override val id: String) : PaymentMethod()
    data class CARD(override val id: String) : PaymentMethod()
}
