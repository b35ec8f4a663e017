package storesmapping

/**
 * Maps a stores DTO to the domain StoreList; StoresRemoteServiceImpl receives one but maps inline,
 * so it has no members yet.
 */
class StoresMapper
