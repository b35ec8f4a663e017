/*
 * Stateless function that calls onSettled on each LifecycleListener it is applied to and returns
 * Unit; SettleLifecycleTask passes the shared INSTANCE to ordered dispatch.
 */
package lifecycle;

import listener.LifecycleListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettleCallback extends Lambda implements Function1 {
    public static final SettleCallback INSTANCE = new SettleCallback();

    public SettleCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object arg) {
      LifecycleListener it = (LifecycleListener)arg;
      Intrinsics.checkNotNullParameter(it, "it");
      it.onSettled();
      return kotlin.Unit.INSTANCE;
   }
}
