package order.remote

/**
 * Maps the order details DTO to the domain model; OrderRemoteServiceImpl receives one but maps
 * inline, so it has no members yet.
 */
class OrderDetailsMapper
