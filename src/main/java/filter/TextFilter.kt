/*
 * A FeatureLocalStore with a label, where stylesheetUrl fills the slot in which FilterList passes
 * the constant 1.
 */
package filter

internal class TextFilter(appKey: String, val label: String, stylesheetUrl: Int, styleSelectors: List<TextFilter>, remoteConfigs: List<TextFilter>, isAll: Boolean) : FeatureLocalStore(appKey, stylesheetUrl, styleSelectors, remoteConfigs, isAll)
