/*
 * Wraps one SetupOptions value as a one-argument function that hands it to a LifecycleListener's
 * onSetup and returns Unit, so ordered dispatch can deliver the same options to each listener.
 */
package lifecycle;

import com.smartlook.sdk.smartlook.SetupOptions;

import listener.LifecycleListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ApplySetupOptionsAction extends Lambda implements Function1 {
   public ApplySetupOptionsAction(SetupOptions options) {
      super(1);
      this.options = options;
   }

   @Override
   public Object invoke(Object arg) {
      LifecycleListener it = (LifecycleListener)arg;
      // A null argument throws here, before onSetup runs.
      Intrinsics.checkNotNullParameter(it, "it");

      it.onSetup(this.options);

      return kotlin.Unit.INSTANCE;
   }
    public final SetupOptions options;
}
