/*
 * Holds three shared static services and one singleton that owns a screenshot registry. The report
 * sink and the singleton are built when the class loads, while the data store comes from
 * PreferenceStorage.get on first access only.
 */
package app.services;

import kotlin.Lazy;
import kotlin.LazyKt;
import reporting.ReportSink;
import sdk.internal.engine.core.flow.registry.ScreenshotRegistry;
import storage.DataStore;
import storage.PreferenceStorage;

/**
 * Stand-in for the session-recording SDK's internal holder of the data store, report sink and
 * screenshot registry (not on Maven Central). The first commit's PipelineFactory, SessionFactory
 * and ViewFactory read it under this name in their own package (it is not the store-selection
 * screen, app.selectstore.SelectStoreFragment).
 */
public final class SelectStoreFragment {
    /**
     * The private constructor leaves this as the only instance, so get always returns the same
     * registry.
     */
    public static final SelectStoreFragment registry = new SelectStoreFragment();
    public static final ReportSink reportSink = new ReportSink();
    /**
     * lazy's default synchronized mode runs the initializer once, even when the first reads happen
     * at the same time on several threads.
     */
    public static final Lazy<DataStore> dataStoreHolder = LazyKt.lazy(PreferenceStorage::get);

    private final ScreenshotRegistry screenshotRegistry = new ScreenshotRegistry();

    private SelectStoreFragment() {
    }

    public ScreenshotRegistry get() {
        return screenshotRegistry;
    }
}
