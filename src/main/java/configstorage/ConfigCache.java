/*
 * Keeps one config snapshot in a volatile field, so a put on one thread is seen by later gets on
 * others. get returns null until the first put.
 */
package configstorage;

/**
 * Stand-in for Firebase Remote Config's internal cache client (not on Maven Central): holds the
 * current snapshot of one kind of values (defaults, fetched or activated).
 */
public final class ConfigCache extends app.configcache.FileStore {
    private volatile ConfigSnapshot snapshot;

    public ConfigSnapshot get() {
        return snapshot;
    }

    public void put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
    }
}
