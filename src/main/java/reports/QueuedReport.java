/*
 * Two getters pair a queued report's id with its file on disk; the implementations decide where
 * that file lives.
 */
package reports;

import java.io.File;

/**
 * Stand-in for Crashlytics' internal report with its session id
 * (com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId) under the names
 * the merged callbacks call: a crash report queued for sending, its id and its file.
 */
public interface QueuedReport {
    String getId();

    File getFile();
}
