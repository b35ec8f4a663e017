/*
 * Pairs a token string with a type string, both required.
 */
package domain.model

data class FcmToken(
    val type: String,
    val token: String
)
