/*
 * The pattern is a regex, and a match anywhere in the value counts, so "api" matches "/v1/api/x".
 */
package rule

/**
 * Stand-in for the session-recording SDK's internal filter rule (not on Maven Central): a pattern
 * that a request URL or header name matches.
 */
class FilterRule(val pattern: String) {
    fun matches(value: String): Boolean = Regex(pattern).containsMatchIn(value)
}
