/*
 * Serves two roles from one stateless class: as a value supplier, get returns the current value
 * held by ConfigStore.INSTANCE, and as an analytics provider, create hands the given context to
 * the AnalyticsConnectorRegistrar component lambda and returns what it builds. INSTANCE and
 * NOOP_INSTANCE are separate objects that behave alike.
 */
package app.analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import sdk.ConfigStore;

import tracking.ConfigFlag;
import tracking.ConfigFlags;
import tracking.ValueSupplier;

import components.AnalyticsContext;
import components.AnalyticsProvider;

import channels.Symbol;

public final class AnalyticsComponent implements AnalyticsProvider, ValueSupplier {
    public static final AnalyticsComponent INSTANCE = new AnalyticsComponent();
    public static final AnalyticsComponent NOOP_INSTANCE = new AnalyticsComponent();
    public static final Symbol CLOSED_SENTINEL = new Symbol("CLOSED");

    @Override
    public Object get() {
        ConfigFlag flag = ConfigFlags.INITIAL;
        return ConfigStore.INSTANCE.get().value();
    }

    @Override
    public Object create(AnalyticsContext analyticsContext) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(analyticsContext);
    }
}
