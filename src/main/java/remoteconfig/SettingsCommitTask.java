/*
 * When called, writes a FetchSettings' timeout and minimum fetch interval into the config store's
 * metadata client under fixed keys. It returns null as the Callable's Void result.
 */
package remoteconfig;

import java.util.concurrent.Callable;

public final class SettingsCommitTask implements Callable<Void> {
    public final ConfigStore store;

    public final FetchSettings settings;

    public SettingsCommitTask(ConfigStore configStore, FetchSettings fetchSettings) {
        this.store = configStore;
        this.settings = fetchSettings;
    }

    @Override
    public Void call() {
        ConfigStore configStore = store;
        FetchSettings fetchSettings = settings;
        com.google.firebase.remoteconfig.internal.b_2 metadataClient = configStore.metadataClient;
        // Both longs go into one edit that is committed inside this synchronized block. Other code
        // locking the same object cannot interleave with the write.
        synchronized (metadataClient.b) {
            metadataClient.a.edit()
                    .putLong("fetch_timeout_in_seconds", fetchSettings.fetchTimeoutInSeconds)
                    .putLong("minimum_fetch_interval_in_seconds", fetchSettings.minimumFetchIntervalInSeconds)
                    .commit();
        }
        return null;
    }
}
