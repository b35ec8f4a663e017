package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import screen.ActivityOrientations;

/**
 * Stand-in for the session-recording SDK's internal activity lifecycle callbacks (not on Maven
 * Central): SdkFacade registers it at setup, so each activity that comes to the front becomes the
 * host's recorded activity.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final SdkHost host;

    public LifecycleCallbacks(SdkHost host) {
        this.host = host;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Activity current = host.activityRef == null ? null : host.activityRef.get();
        if (current != activity) {
            host.setOrientations(ActivityOrientations.getOrientation(activity));
            host.registerActivity(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
