package domain.model

/**
 * The feature flags the backend sends, each with its selected variant.
 */
data class FeaturesDomainModel(
    val features: List<FeatureDomainModel>,
)
