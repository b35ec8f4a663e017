package order.remote

/**
 * Maps the order history DTO to the domain OrderHistory; OrderRemoteServiceImpl receives one but
 * maps inline, so it has no members yet.
 */
class OrderHistoryMapper
