package filter

import result.Filter
import result.Query

/**
 * Stand-in for the session-recording SDK's internal base of its network filters (not on Maven
 * Central): a filter is a NetworkRequest rule (key, type code, its nested rules, whether it applies
 * to all requests) that can itself be listed as a query or a filter of another one.
 */
internal abstract class FeatureLocalStore(
    appKey: String,
    type: Int,
    styleSelectors: List<TextFilter>,
    remoteConfigs: List<TextFilter>,
    isAll: Boolean
) : NetworkRequest(appKey, type, styleSelectors, remoteConfigs, isAll), Query, Filter
