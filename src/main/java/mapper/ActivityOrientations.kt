package mapper

/**
 * Maps location DTOs to domain models; LocationRemoteServiceImpl receives one but maps inline, so
 * it has no members yet.
 */
class ActivityOrientations
