/*
 * Subclasses implement the DeviceOrientation overload. The degrees callback drops unknown
 * readings, folds the angle into portrait or landscape, and calls the overload only when the
 * result differs from the last one reported.
 */
package sensor;

import android.content.Context;
import android.view.OrientationEventListener;

import orientation.DeviceOrientation;

/**
 * Stand-in for the session-recording SDK's internal orientation sensor observer (not on Maven
 * Central): turns the sensor's degrees into a DeviceOrientation and reports each change of it.
 */
public abstract class OrientationObserver extends OrientationEventListener {
    /**
     * Null until the first known reading, so that first reading is always reported.
     */
    private DeviceOrientation last;

    public OrientationObserver(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int degrees) {
        if (degrees == ORIENTATION_UNKNOWN) return;
        // The bounds are strict: 90 and 270 are landscape, while 45, 135, 225 and 315 fall to
        // portrait.
        DeviceOrientation orientation = (degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315)
                ? DeviceOrientation.LANDSCAPE : DeviceOrientation.PORTRAIT;
        if (orientation != last) {
            last = orientation;
            onOrientationChanged(orientation);
        }
    }

    public abstract void onOrientationChanged(DeviceOrientation deviceOrientation);
}
