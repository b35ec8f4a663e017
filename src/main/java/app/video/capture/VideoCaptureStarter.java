/*
 * Starts a new or resumed video recording while holding the store's lock, so the first-recording
 * check, the timestamp and the start happen together.
 */
package app.video.capture;

import com.smartlook.sdk.smartlook.util.logging.annotation.LogAspect;
import com.smartlook.sdk.smartlook.util.logging.annotation.LogSeverity;

import loglevel.LogLevelChecker;

import logging.DebugLog;

public final class VideoCaptureStarter implements Runnable {
    public final FeatureLocalStore handler;

    public VideoCaptureStarter(FeatureLocalStore localStore) {
        this.handler = localStore;
    }

    @Override
    public final void run() {
        FeatureLocalStore localStore = this.handler;
        synchronized (localStore.lock) {
            // Logs the call only when the resolved level for VIDEO_CAPTURE at DEBUG has ordinal 0.
            if (LogLevelChecker.ordinal(DebugLog.resolveLevel(LogAspect.VIDEO_CAPTURE, false, LogSeverity.DEBUG)) == 0) {
                DebugLog.log(LogAspect.VIDEO_CAPTURE, LogSeverity.DEBUG, "VideoCaptureHandler", "startNewRecording() called" + ", [logAspect: " + LogAspect.VIDEO_CAPTURE + "]");
            }
            boolean isNew = localStore.isFirstRecording();
            // A first recording stamps the start time. Any other recording goes ahead only if the
            // store reports it resumable; otherwise nothing is started or scheduled.
            if (isNew) {
                localStore.recordingStartTime.set(System.currentTimeMillis());
            } else if (!isNew && !localStore.isRecordingResumable()) {
                return;
            }
            localStore.startRecording(isNew);
            localStore.scheduleRecording();
        }
    }
}
