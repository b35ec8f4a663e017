// Stand-in for the background executor holder of the Firebase task helpers (internal, not public
// API): one shared executor for background work.
package app.executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private ExecutorHolder() {
    }
}
