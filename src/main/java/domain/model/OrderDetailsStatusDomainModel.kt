/*
 * Records a status and date as strings, with an optional error code and message.
 */
package domain.model

data class OrderDetailsStatus(
    val status: String,
    val date: String,
    val errorCode: String?,
    val errorMessage: String?
)
