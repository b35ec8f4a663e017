/*
 * Immutable value holding one identifier string, compared by value.
 */
package domain.model

data class FeatureVariantDomainModel(val id: String)
