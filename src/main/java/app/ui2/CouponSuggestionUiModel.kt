/*
 * Immutable display data for one coupon suggestion: its id and title.
 */
package app.ui2

data class CouponSuggestionUiModel(
    val id: String,
    val title: String
)
