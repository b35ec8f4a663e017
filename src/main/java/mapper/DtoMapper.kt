package mapper

/**
 * Maps coupon domain models to DTOs and back; CouponRemoteServiceImpl receives one but maps inline,
 * so it has no members yet.
 */
class DtoMapper
