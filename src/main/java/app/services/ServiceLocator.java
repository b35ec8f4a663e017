/*
 * Pairs each of the 45 factory singletons with one Kotlin Lazy, so each service is built on first
 * request and then reused. Factories get their own dependencies from the locator, either through
 * the typed getters or by reading a Lazy field and casting it, so the dependency graph resolves
 * depth-first on demand. Nothing is built during class initialization; building starts only when a
 * getter or getValue() is first called, for example getDefaultContext, which pulls in the
 * SdkFacade and everything it needs.
 */
package app.services;

import channel.ChannelStore;
import configuration.ConfigurationHandler;
import event.EventBundle;
import kotlin.LazyKt;
import app.facade.SdkFacade;
import interop.BridgeInterfaceHandler;
import kotlin.Lazy;
import pipeline.PipelineHandler;
import referrer.ReferrerHandler;
import scope.ScopeManager;
import session.IdentifyHandler;
import session.SessionEventHandler;
import session.SessionHandler;
import tracking.Tracker;

/**
 * Holds one Lazy per service and returns each service through a getter that casts getValue() to the
 * type that service's factory builds.
 */
public final class ServiceLocator {

    /**
     * INSTANCE is set before the static block assigns the Lazy fields; the getters use no instance
     * state, only those static fields, which are all assigned before code outside the class can
     * call them.
     */
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    /**
     * These fields are public so factories can read services that have no typed getter. A field
     * name does not always match its service type, so the factory registered in the static block
     * defines what getValue() returns; factoryHolder, for example, holds an IdentifyHandler.
     */
    public static final Lazy processorHolder;
    public static final Lazy reportHolder;
    public static final Lazy contextHolder;
    public static final Lazy pipelineHolder;
    public static final Lazy sessionHolder;
    public static final Lazy cacheHolder;
    public static final Lazy streamHolder;
    public static final Lazy listenerHolder;
    public static final Lazy settingsHolder;
    public static final Lazy configHolder;
    public static final Lazy storeHolder;
    public static final Lazy sinkHolder;
    public static final Lazy loaderHolder;
    public static final Lazy dispatcherHolder;
    public static final Lazy resolverHolder;
    public static final Lazy providerHolder;
    public static final Lazy falseFlagHolder;
    public static final Lazy trueFlagHolder;
    public static final Lazy bufferHolder;
    public static final Lazy counterHolder;
    public static final Lazy parserHolder;
    public static final Lazy metricsHolder;
    public static final Lazy registryHolder;
    public static final Lazy factoryHolder;
    public static final Lazy managerHolder;
    public static final Lazy tracerHolder;
    public static final Lazy bridgeHolder;
    public static final Lazy viewHolder;
    public static final Lazy reducerHolder;
    public static final Lazy bundleHolder;
    public static final Lazy poolHolder;
    public static final Lazy channelHolder;
    public static final Lazy scopeHolder;
    public static final Lazy timerHolder;
    public static final Lazy anchorHolder;
    public static final Lazy routerHolder;
    public static final Lazy adapterHolder;
    public static final Lazy emitterHolder;
    public static final Lazy observerHolder;
    public static final Lazy loggerHolder;
    public static final Lazy eventHolder;
    public static final Lazy supplierHolder;
    public static final Lazy sessionManagerHolder;
    public static final Lazy bindingHolder;
    public static final Lazy builderHolder;

    static {
        // LazyKt.lazy with one argument uses synchronized initialization, so each factory's invoke
        // completes at most once even under concurrent access; if it throws, the next getValue()
        // tries again. Only the wrappers are created here.
        processorHolder = LazyKt.lazy((ProcessorFactory.INSTANCE));
        reportHolder = LazyKt.lazy((ReportFactory.INSTANCE));
        contextHolder = LazyKt.lazy((ContextFactory.INSTANCE));
        pipelineHolder = LazyKt.lazy((PipelineFactory.INSTANCE));
        sessionHolder = LazyKt.lazy((SessionFactory.INSTANCE));
        cacheHolder = LazyKt.lazy((CacheFactory.INSTANCE));
        streamHolder = LazyKt.lazy((StreamFactory.INSTANCE));
        listenerHolder = LazyKt.lazy((ListenerFactory.INSTANCE));
        settingsHolder = LazyKt.lazy((SettingsFactory.INSTANCE));
        configHolder = LazyKt.lazy((ConfigFactory.INSTANCE));
        storeHolder = LazyKt.lazy((StoreFactory.INSTANCE));
        sinkHolder = LazyKt.lazy((SinkFactory.INSTANCE));
        loaderHolder = LazyKt.lazy((LoaderFactory.INSTANCE));
        dispatcherHolder = LazyKt.lazy((DispatcherFactory.INSTANCE));
        resolverHolder = LazyKt.lazy((ResolverFactory.INSTANCE));
        providerHolder = LazyKt.lazy((ProviderFactory.INSTANCE));
        falseFlagHolder = LazyKt.lazy((FalseFlagFactory.INSTANCE));
        trueFlagHolder = LazyKt.lazy((TrueFlagFactory.INSTANCE));
        bufferHolder = LazyKt.lazy((BufferFactory.INSTANCE));
        counterHolder = LazyKt.lazy((CounterFactory.INSTANCE));
        parserHolder = LazyKt.lazy((ParserFactory.INSTANCE));
        metricsHolder = LazyKt.lazy((MetricsFactory.INSTANCE));
        registryHolder = LazyKt.lazy((RegistryFactory.INSTANCE));
        factoryHolder = LazyKt.lazy((AggregateFactory.INSTANCE));
        managerHolder = LazyKt.lazy((ManagerFactory.INSTANCE));
        tracerHolder = LazyKt.lazy((TracerFactory.INSTANCE));
        bridgeHolder = LazyKt.lazy((BridgeFactory.INSTANCE));
        viewHolder = LazyKt.lazy((ViewFactory.INSTANCE));
        reducerHolder = LazyKt.lazy((ReducerFactory.INSTANCE));
        bundleHolder = LazyKt.lazy((BundleFactory.INSTANCE));
        poolHolder = LazyKt.lazy((PoolFactory.INSTANCE));
        channelHolder = LazyKt.lazy((ChannelFactory.INSTANCE));
        scopeHolder = LazyKt.lazy((ScopeFactory.INSTANCE));
        timerHolder = LazyKt.lazy((TimerFactory.INSTANCE));
        anchorHolder = LazyKt.lazy((AnchorFactory.INSTANCE));
        routerHolder = LazyKt.lazy((RouterFactory.INSTANCE));
        adapterHolder = LazyKt.lazy((AdapterFactory.INSTANCE));
        emitterHolder = LazyKt.lazy((EmitterFactory.INSTANCE));
        observerHolder = LazyKt.lazy((ObserverFactory.INSTANCE));
        loggerHolder = LazyKt.lazy((LoggerFactory.INSTANCE));
        eventHolder = LazyKt.lazy((EventFactory.INSTANCE));
        supplierHolder = LazyKt.lazy((SupplierFactory.INSTANCE));
        sessionManagerHolder = LazyKt.lazy((SessionManagerFactory.INSTANCE));
        bindingHolder = LazyKt.lazy((BindingFactory.INSTANCE));
        builderHolder = LazyKt.lazy((BuilderFactory.INSTANCE));
    }

    /**
     * Each getter calls getValue() and casts the result. The first call runs the factory, which
     * may resolve its own dependencies, and later calls return the cached object. The return type
     * must match what the factory builds, or the cast fails with ClassCastException. The first
     * call to this getter, for example, runs ViewFactory, which resolves the Reducer, Tracker,
     * AutoIntegrationHandler, ReportProcessor, ConfigurationHandler, EventBundle and
     * BridgeInterfaceHandler before the SessionHandler exists.
     */
    public final SessionHandler getViewHolder() {
        return (SessionHandler) ((Lazy) ServiceLocator.viewHolder).getValue();
    }

    /**
     * ReducerFactory itself calls getViewHolder, so the SessionHandler always exists before the
     * first SessionEventHandler is built.
     */
    public final SessionEventHandler getReducerHolder() {
        return (SessionEventHandler) ((Lazy) ServiceLocator.reducerHolder).getValue();
    }

    public final EventBundle getBundleHolder() {
        return (EventBundle) ((Lazy) ServiceLocator.bundleHolder).getValue();
    }

    /**
     * PipelineFactory fills pipelineHolder with a ScreenshotPipeline, which is returned here typed
     * as PipelineHandler.
     */
    public final PipelineHandler getPipelineHolder() {
        return (PipelineHandler) ((Lazy) ServiceLocator.pipelineHolder).getValue();
    }

    public final ConfigurationHandler getCacheHolder() {
        return (ConfigurationHandler) ((Lazy) ServiceLocator.cacheHolder).getValue();
    }

    public final Tracker getSettingsHolder() {
        return (Tracker) ((Lazy) ServiceLocator.settingsHolder).getValue();
    }

    public final ScopeManager getScopeHolder() {
        return (ScopeManager) ((Lazy) ServiceLocator.scopeHolder).getValue();
    }

    public final BridgeInterfaceHandler getBridgeHolder() {
        return (BridgeInterfaceHandler) ((Lazy) ServiceLocator.bridgeHolder).getValue();
    }

    /**
     * AggregateFactory fills factoryHolder, so this returns the IdentifyHandler built with a
     * Counter created at 0.
     */
    public final IdentifyHandler getFactoryHolder() {
        return (IdentifyHandler) ((Lazy) ServiceLocator.factoryHolder).getValue();
    }

    public final ChannelStore getChannelHolder() {
        return (ChannelStore) ((Lazy) ServiceLocator.channelHolder).getValue();
    }

    /**
     * The first call builds the SdkFacade through ContextFactory, which resolves a large part of
     * the graph.
     */
    public final SdkFacade getContextHolder() {
        return (SdkFacade) ((Lazy) ServiceLocator.contextHolder).getValue();
    }

    public final ReferrerHandler getRegistryHolder() {
        return (ReferrerHandler) ((Lazy) ServiceLocator.registryHolder).getValue();
    }

    /**
     * A static entry point that only delegates, so it returns the same cached SdkFacade as
     * getContextHolder.
     */
    public static final SdkFacade getDefaultContext() {
        return INSTANCE.getContextHolder();
    }
}
