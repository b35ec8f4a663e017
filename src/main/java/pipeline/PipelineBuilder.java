/*
 * Holds the DataStore it is given in a public final field that the constructor sets once.
 */
package pipeline;

import storage.DataStore;

/**
 * Stand-in for the session-recording SDK's internal pipeline builder (not on Maven Central): built by SessionFactory.
 */
public final class PipelineBuilder {
    public final DataStore dataStore;

    public PipelineBuilder(DataStore dataStore) {
        this.dataStore = dataStore;
    }
}
