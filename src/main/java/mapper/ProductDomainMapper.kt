package mapper

/**
 * Maps the products DTO to domain models; ProductsRemoteServiceImpl receives one but maps inline,
 * so it has no members yet.
 */
class ProductDomainMapper
