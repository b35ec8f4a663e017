/*
 * Captures a fragment manager and a fragment and, when applied to a LifecycleListener, forwards
 * both to its onReplaceFragment and returns Unit; it serves as the per-listener call for ordered
 * dispatch.
 */
package lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import listener.LifecycleListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReplaceFragmentAction extends Lambda implements Function1 {
   public ReplaceFragmentAction(FragmentManager fragmentManager, Fragment fragment) {
      super(1);
      this.fragmentManager = fragmentManager;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object arg) {
      // An argument that is not a LifecycleListener fails this cast with ClassCastException.
      LifecycleListener it = (LifecycleListener)arg;
      Intrinsics.checkNotNullParameter(it, "it");
      it.onReplaceFragment(this.fragmentManager, this.fragment);
      return kotlin.Unit.INSTANCE;
   }
    public final FragmentManager fragmentManager;
    public final Fragment fragment;
}
