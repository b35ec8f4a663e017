/*
 * Pairs a feature id with its FeatureVariantDomainModel variant.
 */
package domain.model

data class FeatureDomainModel(
    val id: String,
    val variant: FeatureVariantDomainModel,
)
