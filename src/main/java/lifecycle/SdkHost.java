package lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the session-recording SDK's internal lifecycle host (not on Maven Central): holds
 * the CallbackRegistry of the SDK services, the current activity, its orientation and whether
 * recording is on. Built by ConfigFactory; read by SdkFacade and the Smartlook API stand-in.
 */
public final class SdkHost {
    public final CallbackRegistry callbackRegistry;
    public final AtomicBoolean recording = new AtomicBoolean(false);
    public WeakReference<Activity> activityRef;
    public int orientation;

    public SdkHost(CallbackRegistry callbackRegistry) {
        this.callbackRegistry = callbackRegistry;
    }

    public void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setOrientations(int orientation) {
        this.orientation = orientation;
    }

    /** Tells every registered service about the activity the SDK now records. */
    public void registerActivity(Activity activity) {
        attachActivity(activity);
        CallbackRegistry.invokeOrdered(callbackRegistry, null, null, new SetupActivityAction(activity), 3);
    }
}
