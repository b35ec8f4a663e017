/*
 * Serves both as a lazy debug message and as a continuation for report-enqueue tasks. message()
 * chooses by kind: 0 names a skipped encoder, 2 formats an integration, and any other kind
 * describes setup options. then() reports whether the enqueue task succeeded, deletes the report's
 * file on success and logs in both cases.
 */
package app.support;

import android.media.MediaCodecInfo;
import android.util.Log;

import com.smartlook.sdk.smartlook.SetupOptions;
import com.smartlook.sdk.smartlook.Smartlook;
import com.smartlook.sdk.smartlook.SmartlookBridgeBase;
import com.smartlook.sdk.smartlook.integration.model.Integration;

import diagnostics.ReportLogger;
import logging.DebugLog;
import text.StringBuilders;

import java.io.File;

import reports.QueuedReport;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskListener implements DebugLog.LazyMessage, Continuation {
    public final int kind;
    public final Object target;

    public TaskListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String message() {
        switch (this.kind) {
            default: {
                return SmartlookBridgeBase.M0((SetupOptions)this.target);
            }
            case 2: {
                return Smartlook.L0((Integration)this.target);
            }
            case 0: 
        }
        return new StringBuilder().append("Skipping blacklisted encoder: codecName = ").append(((MediaCodecInfo)this.target).getName()).toString();
    }

    @Override
    public final Object then(Task flow) {
        // Returned as a boxed Boolean: true only when the task succeeded, even if deleting the
        // file then fails.
        boolean enqueued;
        if (flow.isSuccessful()) {
            QueuedReport report = (QueuedReport)flow.getResult();
            ReportLogger logger = ReportLogger.instance;
            logger.debug(StringBuilders.of("Crashlytics report successfully enqueued to DataTransport: ").append(report.getId()).toString());
            File file = report.getFile();
            // A failed delete only logs a warning; the report still counts as enqueued.
            if (file.delete()) {
                logger.debug(StringBuilders.of("Deleted report file: ").append(file.getPath()).toString());
            } else {
                logger.warn(StringBuilders.of("Crashlytics could not delete report file: ").append(file.getPath()).toString());
            }
            enqueued = true;
        } else {
            // The task's exception is written to the platform log and the method returns false
            // instead of rethrowing.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", flow.getException());
            enqueued = false;
        }
        return enqueued;
    }
}
