/*
 * Builds the Tracker that settingsHolder caches with no arguments; ViewFactory, ReducerFactory and
 * ContextFactory all read this one Tracker.
 */
package app.services;

import tracking.Tracker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsFactory extends Lambda implements Function0 {
   public static final SettingsFactory INSTANCE = new SettingsFactory();

   public SettingsFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return new Tracker();
   }
}
