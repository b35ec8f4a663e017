/*
 * Carries one Throwable and, applied to a LifecycleListener, reports it through onError and
 * returns Unit, so a single failure can be sent to each listener in order.
 */
package lifecycle;

import listener.LifecycleListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotifyFailureAction extends Lambda implements Function1 {
   public NotifyFailureAction(Throwable error) {
      super(1);
      this.error = error;
   }

   @Override
   public Object invoke(Object arg) {
      LifecycleListener it = (LifecycleListener)arg;
      Intrinsics.checkNotNullParameter(it, "it");
      it.onError(this.error);
      return kotlin.Unit.INSTANCE;
   }
    public final Throwable error;
}
