package storemapping

/**
 * Maps a store DTO to the domain Store; StoresRemoteServiceImpl receives one but maps inline, so
 * it has no members yet.
 */
class StoreMapper
