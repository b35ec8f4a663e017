package app.services;

import channel.ChannelManager;
import lg.i_2;
import reflection.ReflectionHelper;
import resource.ResourceProvider;
import xg.a_2;
import yg.k_2;

/**
 * Builds the ChannelManager.
 */
public final class ProcessorFactory extends k_2 implements a_2 {
   public static final ProcessorFactory INSTANCE = new ProcessorFactory();

   public ProcessorFactory() {
      super(0);
   }

   @Override
   public Object l() {
      // reportHolder yields the ResourceProvider, which in turn needs pipelineHolder and
      // scopeHolder.
      return new ChannelManager(ReflectionHelper.lookup.resolve(), ServiceLocator.INSTANCE.getChannelHolder(), (ResourceProvider) ((i_2) ServiceLocator.reportHolder).getValue());
   }
}
