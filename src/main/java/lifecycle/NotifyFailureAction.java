package lifecycle;

import listener.LifecycleListener;
import xg.l_2;
import yg.i_2;
import yg.k_2;

/**
 * Passes the same Throwable instance to each listener's onError.
 */
public final class NotifyFailureAction extends k_2 implements l_2 {
   public NotifyFailureAction(Throwable error) {
      super(1);
      this.error = error;
   }

   @Override
   public Object invoke(Object arg) {
      LifecycleListener it = (LifecycleListener)arg;
      i_2.e(it, "it");
      it.onError(this.error);
      return lg.k_2.a;
   }
    public final Throwable error;
}
