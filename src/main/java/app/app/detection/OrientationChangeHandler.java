/*
 * Receives device orientation callbacks from the OrientationObserver base class and checks them
 * against the orientation of the detector's current activity. Only a known activity orientation
 * that differs from the detector's last tracked value is logged at debug level and forwarded to
 * the detector. Each callback reads both the activity reference and the last tracked orientation
 * from the detector.
 */
package app.detection;

import util.ActivityOrientations;

import android.app.Activity;
import android.content.Context;

import com.smartlook.sdk.smartlook.util.logging.annotation.LogAspect;
import com.smartlook.sdk.smartlook.util.logging.annotation.LogSeverity;

import logging.DebugLog;
import loglevel.LogLevelChecker;
import orientation.DeviceOrientation;
import sensor.OrientationObserver;

import java.lang.ref.WeakReference;

/**
 * This handler observes device orientation changes & passes them along to [AutomaticEventDetector]
 * in the form of [AutomaticEventDetector.handleOrientationChange] provided that the
 * current [Activity] orientation differs from the last tracked orientation.
 */
public final class OrientationChangeHandler extends OrientationObserver {

    /**
     * Shared with the caller: each callback reads its activityReference and
     * lastTrackedOrientation, and this class never writes lastTrackedOrientation itself.
     */
    public final AutomaticEventDetector detector;

    public OrientationChangeHandler(final AutomaticEventDetector detector, final Context context) {
        super(context);

        this.detector = detector;
    }

    @Override
    public void onOrientationChanged(final DeviceOrientation deviceOrientation) {

        // The reference may be null or already cleared; either way the activity is null, its
        // orientation stays null and the callback does nothing.
        final WeakReference<Activity> activityReference = detector.activityReference;
        final Activity activity =
                activityReference != null ? activityReference.get() : null;

        final DeviceOrientation activityOrientation =
                activity != null ? ActivityOrientations.getOrientation(activity) : null;

        // The device orientation passed in is not used for the check; only the activity's
        // orientation is compared, by identity, so repeated callbacks with an unchanged activity
        // orientation are dropped.
        if (activityOrientation != null &&
                activityOrientation != detector.lastTrackedOrientation) {
            final LogAspect aspect = LogAspect.ORIENTATION_CHANGES;
            final LogSeverity severity = LogSeverity.DEBUG;
            // Only logs when the check for this aspect and severity resolves to 0
            if (LogLevelChecker.ordinalOf(DebugLog.checkLogAllowed(aspect, false, severity)) == 0) {
                final String message =
                        "onChanged() tracking automatically detected orientation change: " +
                                "activityOrientation = " + activityOrientation +
                                ", lastTrackedOrientation = " +
                                detector.lastTrackedOrientation;
                DebugLog.log(aspect, severity, "AutomaticEventDetectionHandler",
                        message + ", [logAspect: " + aspect + "]");
            }

            detector.handleOrientationChange(activityOrientation);
        }
    }
}
