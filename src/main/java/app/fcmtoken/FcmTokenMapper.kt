/*
 * Copies the type and token of a domain push token, unchanged, into the registration DTO.
 */
package app.fcmtoken

import com.quarera.photoprint.domain.remote.service.fcmtoken.FcmTokenTokenDto
import domain.model.FcmToken

/**
 * Turns the domain push token into the body of the token registration call.
 */
class FcmTokenMapper {
    fun toDto(fcmToken: FcmToken) = FcmTokenTokenDto(type = fcmToken.type, token = fcmToken.token)
}
