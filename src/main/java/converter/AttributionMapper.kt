package converter

/**
 * Maps attribution domain models to DTOs; AttributionRemoteServiceImpl receives one but maps
 * inline, so it has no members yet.
 */
class AttributionMapper
