/*
 * Rendering settings are static volatile fields shared by every renderer and visible across
 * threads at once, while recording belongs to one instance.
 */
package app.adapters;

/**
 * Stand-in for the session-recording SDK's internal video renderer (not on Maven Central): the
 * frame rate and bitrate recordings are encoded with, and the record a renderer works on, logged
 * by the merged adapters.
 */
public final class VideoRenderer {
    /**
     * Defaults are frame rate 2 and bitrate 1,000,000, shared by all renderers until reassigned.
     */
    public static volatile int frameRate = 2;
    public static volatile int bitrate = 1_000_000;
    public static volatile boolean allowFrameRateChange = true;

    /** The record a rendering task works on: its index within the session. */
    public static final class Recording {
        /**
         * Both fields are final, so a Recording never changes after construction.
         */
        public final int recordIndex;
        public final String session;

        public Recording(int recordIndex, String session) {
            this.recordIndex = recordIndex;
            this.session = session;
        }
    }

    /** The record being rendered; null when no config was saved for it. */
    public Recording recording;
}
