package ordermapper

/**
 * Maps a domain order to its request DTO; OrderRemoteServiceImpl receives one but maps inline, so
 * it has no members yet.
 */
class OrderDomainMapper
