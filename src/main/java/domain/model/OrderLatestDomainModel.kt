/*
 * Wraps the identifier string of an order, compared by value.
 */
package domain.model

data class OrderLatestDomainModel(val orderId: String)
