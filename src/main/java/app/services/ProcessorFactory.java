/*
 * Builds the ChannelManager that processorHolder caches from ReflectionHelper.lookup.resolve(),
 * the shared ChannelStore and the ResourceProvider in reportHolder. Java evaluates the arguments
 * left to right, so resolve() runs first.
 */
package app.services;

import channel.ChannelManager;
import kotlin.Lazy;
import app.reflect.ReflectionHelper;
import resource.ResourceProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProcessorFactory extends Lambda implements Function0 {
   public static final ProcessorFactory INSTANCE = new ProcessorFactory();

   public ProcessorFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new ChannelManager(ReflectionHelper.lookup.resolve(), ServiceLocator.INSTANCE.getChannelHolder(), (ResourceProvider) ((Lazy) ServiceLocator.reportHolder).getValue());
   }
}
