/*
 * Carries a single status string and nothing else for an update.
 */
package domain.model

data class OrderStatusUpdateDomainModel(val status: String)
