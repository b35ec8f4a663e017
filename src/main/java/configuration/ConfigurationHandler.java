/*
 * Keeps the recording settings: the frame-rate bounds and stored rate, the rendering mode with its
 * option, and the event-tracking modes. The modes live in memory fields, and the rendering mode's
 * name is also written to PreferenceStorage. The frame rate is read from that storage's
 * preferences. clearServerSettings empties the shared ConfigStore's map in place.
 */
package configuration;

import com.smartlook.sdk.smartlook.analytic.api.EventTrackingMode;
import com.smartlook.sdk.smartlook.core.api.annotation.RenderingMode;
import com.smartlook.sdk.smartlook.core.api.annotation.RenderingModeOption;

import java.util.ArrayList;
import java.util.List;

import event.EventBundle;
import metrics.MetricsReporter;
import noop.NullObserver;
import pipeline.PipelineBuilder;
import scope.ScopeManager;
import storage.PreferenceStorage;
import time.TimeSource;

/**
 * Stand-in for the session-recording SDK's internal configuration handler (not on Maven Central):
 * the recording settings SdkFacade.setup2 stores (frame rate, rendering mode, event tracking
 * modes), kept in the SDK's preference storage. Built by CacheFactory.
 */
public final class ConfigurationHandler {
    /** Frame rates the SDK records at. */
    public static final int MIN_FPS = 2;
    /**
     * Both bounds are inclusive; see isFpsValid.
     */
    public static final int MAX_FPS = 10;
    public static final int DEFAULT_FPS = 2;

    public final PipelineBuilder pipelineBuilder;
    public final TimeSource timeSource;
    public final ConfigStore configStore;
    public final NullObserver observer;
    public final MetricsReporter metricsReporter;
    public final EventBundle eventBundle;
    public final ScopeManager scopeManager;
    /**
     * Fetched once at construction and held as Object, so each use casts it back to
     * PreferenceStorage.
     */
    public final Object storage = PreferenceStorage.get();
    public final Object sdkInfo = "nativeapp";

    /**
     * Starts empty; this class replaces it wholesale and never edits it in place.
     */
    private List<EventTrackingMode> eventTrackingModes = new ArrayList<>();
    /**
     * Stays NATIVE, with renderingModeOption null, until setRenderingMode is called.
     */
    private RenderingMode renderingMode = RenderingMode.NATIVE;
    private RenderingModeOption renderingModeOption;

    public ConfigurationHandler(PipelineBuilder pipelineBuilder, TimeSource timeSource, ConfigStore configStore,
                                NullObserver observer, MetricsReporter metricsReporter, EventBundle eventBundle,
                                ScopeManager scopeManager) {
        this.pipelineBuilder = pipelineBuilder;
        this.timeSource = timeSource;
        this.configStore = configStore;
        this.observer = observer;
        this.metricsReporter = metricsReporter;
        this.eventBundle = eventBundle;
        this.scopeManager = scopeManager;
    }

    public void setEventTrackingModes(List<? extends EventTrackingMode> modes) {
        // Copies the argument, so later changes to the caller's list do not reach this handler;
        // the copy also turns the wildcard type into the field's element type.
        eventTrackingModes = new ArrayList<>(modes);
    }

    public List<EventTrackingMode> getEventTrackingModes() {
        // Returns the held list itself, so a caller's edits change the stored modes.
        return eventTrackingModes;
    }

    public boolean isFpsValid(Integer fps) {
        // Null is rejected, and the range check gives 1 and 11 false, 2 and 10 true.
        return fps != null && fps >= MIN_FPS && fps <= MAX_FPS;
    }

    /** The stored frame rate, or the default when none was stored. */
    public Integer getStoredFps() {
        // The stored value is returned as is, without the isFpsValid range check.
        return ((PreferenceStorage) storage).preferences().getInt("SDK_FRAME_RATE", DEFAULT_FPS);
    }

    public void setRenderingMode(RenderingMode mode, RenderingModeOption option) {
        // The in-memory mode and option change first; then the mode's name is written to
        // preference storage together with RENDERING_MODE.
        renderingMode = mode;
        renderingModeOption = option;
        ((PreferenceStorage) storage).putString(mode.name(), "RENDERING_MODE");
    }

    public String getRenderingModeName() {
        return renderingMode.name();
    }

    public RenderingModeOption getRenderingModeOption() {
        return renderingModeOption;
    }

    /** Forgets what was read from the server's settings, so they are fetched again. */
    public void clearServerSettings() {
        configStore.serverSettings.clear();
    }
}
