/*
 * A feature flag entry holding a numeric type, feature and variant ids, and availability.
 */
package app.features

data class Feature(
    val type: Int,
    val featureId: String,
    val variantId: String,
    val available: Boolean
)
