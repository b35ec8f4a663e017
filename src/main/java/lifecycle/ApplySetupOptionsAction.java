package lifecycle;

import com.smartlook.sdk.smartlook.SetupOptions;

import listener.LifecycleListener;
import kotlin.jvm.functions.Function1;
import yg.i_2;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the same SetupOptions instance to each listener's onSetup, in the order the registry
 * chooses.
 */
public final class ApplySetupOptionsAction extends Lambda implements Function1 {
   public ApplySetupOptionsAction(SetupOptions options) {
      super(1);
      this.options = options;
   }

   @Override
   public Object invoke(Object arg) {
      LifecycleListener it = (LifecycleListener)arg;
      i_2.e(it, "it");

      it.onSetup(this.options);

      return lg.k_2.a;
   }
    public final SetupOptions options;
}
