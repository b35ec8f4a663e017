/*
 * Builds the ChannelStore that channelHolder caches with the NullObserver singleton; ScopeFactory,
 * ReportFactory and ProcessorFactory all read this one instance.
 */
package app.services;

import channel.ChannelStore;
import noop.NullObserver;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelFactory extends Lambda implements Function0 {
   public static final ChannelFactory INSTANCE = new ChannelFactory();

   public ChannelFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ChannelStore(NullObserver.INSTANCE);
   }
}
