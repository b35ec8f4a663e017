/*
 * A base type with no state or members of its own; PreferenceStorage extends it.
 */
package storage;

/**
 * Stand-in for the session-recording SDK's internal data store (not on Maven Central): the store SelectStoreFragment's holder yields.
 */
public class DataStore {
    public DataStore() {
    }
}
