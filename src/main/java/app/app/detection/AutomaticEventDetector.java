/*
 * The activity is held weakly, so this detector does not keep a destroyed activity in memory;
 * handleOrientationChange only records the orientation, keeping the latest one.
 */
package app.detection;

import android.app.Activity;

import java.lang.ref.WeakReference;

import orientation.DeviceOrientation;

/**
 * Stand-in for the session-recording SDK's internal automatic event detection (not on Maven
 * Central), as OrientationChangeHandler uses it: the recorded activity and the orientation last
 * tracked for it.
 */
public final class AutomaticEventDetector {
    public WeakReference<Activity> activityReference;
    public DeviceOrientation lastTrackedOrientation;

    public void handleOrientationChange(DeviceOrientation orientation) {
        lastTrackedOrientation = orientation;
    }
}
