/*
 * Keyed source exposing a Flow of string values and listeners.
 */
package ui.source;

import async.Flow;

public interface ValueSource {

    interface Listener {

    }

    Flow<String> getValues();
    String getKey();
    void addListener(Listener listener);
}
