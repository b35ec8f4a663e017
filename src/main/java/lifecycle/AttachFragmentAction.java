package lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;
import listener.LifecycleListener;
import kotlin.jvm.functions.Function1;
import yg.i_2;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the fragment manager and fragment unchanged to each listener's onAttachFragment; the 1
 * given to super is the argument count.
 */
public final class AttachFragmentAction extends Lambda implements Function1 {
   public AttachFragmentAction(a0_2 fragmentManager, Fragment fragment) {
      super(1);
      this.fragmentManager = fragmentManager;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object arg) {
      LifecycleListener it = (LifecycleListener)arg;
      i_2.e(it, "it");
      it.onAttachFragment(this.fragmentManager, this.fragment);
      return lg.k_2.a;
   }
    public final a0_2 fragmentManager;
    public final Fragment fragment;
}
