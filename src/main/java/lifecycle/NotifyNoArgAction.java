/*
 * Stateless function that calls onReady on the LifecycleListener it receives and returns Unit;
 * with no captured data, the shared INSTANCE can serve every dispatch.
 */
package lifecycle;

import listener.LifecycleListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotifyNoArgAction extends Lambda implements Function1 {
    public static final NotifyNoArgAction INSTANCE = new NotifyNoArgAction();

   public NotifyNoArgAction() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      LifecycleListener it = (LifecycleListener)arg;
      Intrinsics.checkNotNullParameter(it, "it");
      it.onReady();
      return kotlin.Unit.INSTANCE;
   }
}
