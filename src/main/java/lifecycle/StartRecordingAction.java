package lifecycle;

import listener.LifecycleListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stand-in for the session-recording SDK's internal start-recording action (not on Maven Central),
 * shaped like its siblings: stateless, calls onStartRecording on each listener.
 */
public final class StartRecordingAction extends Lambda implements Function1 {
    public static final StartRecordingAction INSTANCE = new StartRecordingAction();

    public StartRecordingAction() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        LifecycleListener it = (LifecycleListener) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        it.onStartRecording();
        return kotlin.Unit.INSTANCE;
    }
}
