package filter

import rule.FilterRule

// 1 is the type code of this filter kind
internal class FilterList(appKey: String, val entries: List<FilterRule>, styleSelectors: List<TextFilter>, remoteConfigs: List<TextFilter>, isAll: Boolean) : FeatureLocalStore(appKey, 1, styleSelectors, remoteConfigs, isAll)
