/*
 * Holds recording state in atomics, alongside a lock object for callers. A recordingStartTime of 0
 * means no recording has started, and the lastStopTime written by stopRecording decides whether a
 * recording may resume within the five-minute window. startRecording and scheduleRecording only
 * raise flags.
 */
package app.video.capture;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the session-recording SDK's internal video capture state (not on Maven Central):
 * whether a recording ran before, when the current one started, whether it may resume, and the
 * scheduling of the next capture. VideoCaptureStarter drives it under its lock.
 */
public final class FeatureLocalStore {
    /** A recording stopped longer ago than this starts anew instead of resuming. */
    public static final long RESUME_WINDOW_MS = 5 * 60 * 1000L;

    public final Object lock = new Object();
    public final AtomicLong recordingStartTime = new AtomicLong(0L);
    public final AtomicLong lastStopTime = new AtomicLong(0L);
    public final AtomicBoolean recording = new AtomicBoolean(false);
    public final AtomicBoolean scheduled = new AtomicBoolean(false);

    public boolean isFirstRecording() {
        // Nothing in this class sets recordingStartTime, so it stays 0 until a caller sets it.
        return recordingStartTime.get() == 0L;
    }

    public boolean isRecordingResumable() {
        // With lastStopTime still 0 the difference is the whole current clock, far above 300000
        // ms, so the answer is false. Exactly 300000 ms after a stop still counts as resumable.
        return System.currentTimeMillis() - lastStopTime.get() <= RESUME_WINDOW_MS;
    }

    public void startRecording(boolean isNew) {
        recording.set(true);
    }

    public void stopRecording() {
        recording.set(false);
        lastStopTime.set(System.currentTimeMillis());
    }

    public void scheduleRecording() {
        scheduled.set(true);
    }
}
