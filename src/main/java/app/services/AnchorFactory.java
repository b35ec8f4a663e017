/*
 * Builds the ConsistencyHandler that anchorHolder caches with the NullObserver singleton; it needs
 * no other locator service, so resolving it triggers no other factory.
 */
package app.services;

import consistency.ConsistencyHandler;
import noop.NullObserver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnchorFactory extends Lambda implements Function0 {
   public static final AnchorFactory INSTANCE = new AnchorFactory();

   public AnchorFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ConsistencyHandler(NullObserver.INSTANCE);
   }
}
