/*
 * Carries an error message alongside a CouponErrorOrderPrice value.
 */
package domain.model

data class CouponError(
    val orderPrice: CouponErrorOrderPrice,
    val errorMessage: String
)
