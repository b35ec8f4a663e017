package statusmapper

/**
 * Maps order status DTOs to domain models; OrderRemoteServiceImpl receives one but maps inline, so
 * it has no members yet.
 */
class OrderStatusMapper
