package lifecycle;

import android.app.Activity;

import listener.LifecycleListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stand-in for the session-recording SDK's internal setup-activity action (not on Maven Central),
 * shaped like its siblings: passes the activity to each listener's onSetupActivity.
 */
public final class SetupActivityAction extends Lambda implements Function1 {
    public final Activity activity;

    public SetupActivityAction(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object arg) {
        LifecycleListener it = (LifecycleListener) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        it.onSetupActivity(this.activity);
        return kotlin.Unit.INSTANCE;
    }
}
