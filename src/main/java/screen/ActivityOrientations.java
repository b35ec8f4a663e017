/*
 * A static helper that reads the activity's current resource configuration on each call instead of
 * caching it.
 */
package screen;

import android.app.Activity;

/**
 * Stand-in for the session-recording SDK's internal orientation helper (not on Maven Central): the
 * orientation (Configuration.ORIENTATION_*) of an activity's resources.
 */
public final class ActivityOrientations {
    /**
     * The private constructor allows no instances; only the static method is used.
     */
    private ActivityOrientations() {
    }

    public static int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
