/*
 * Carries the two values that SettingsCommitTask persists. The fetch timeout is fixed at 60
 * seconds, and the minimum fetch interval is copied from the Builder.
 */
package remoteconfig;

public class FetchSettings {
    public static class Builder {
        public long fetchTimeoutInSeconds = com.google.firebase.remoteconfig.internal.a_2.i;

    }

    public final long fetchTimeoutInSeconds = 60;

    public final long minimumFetchIntervalInSeconds;

    public FetchSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.fetchTimeoutInSeconds;
    }

}
