/*
 * Holds the numbered feature type constants that feature checks take.
 */
package app.features

/** Feature types, numbered from 1 as FeaturesManager.isTypeEnabled counts them. */
object FeatureType {
    const val SMARTLOOK = 1
}
