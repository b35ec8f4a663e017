package app.services;

import channel.ChannelStore;
import configuration.ConfigurationHandler;
import event.EventBundle;
import f.j_2;
import app.facade.SdkFacade;
import interop.BridgeInterfaceHandler;
import kotlin.Lazy;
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
     * Factories reach other services through this INSTANCE, so every dependency goes through the
     * same holders.
     */
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    /**
     * Each holder name follows its factory class, not the type it yields; settingsHolder, for
     * example, yields a Tracker.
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
        processorHolder = j_2.h((ProcessorFactory.INSTANCE));
        reportHolder = j_2.h((ReportFactory.INSTANCE));
        contextHolder = j_2.h((ContextFactory.INSTANCE));
        pipelineHolder = j_2.h((PipelineFactory.INSTANCE));
        sessionHolder = j_2.h((SessionFactory.INSTANCE));
        cacheHolder = j_2.h((CacheFactory.INSTANCE));
        streamHolder = j_2.h((StreamFactory.INSTANCE));
        listenerHolder = j_2.h((ListenerFactory.INSTANCE));
        settingsHolder = j_2.h((SettingsFactory.INSTANCE));
        configHolder = j_2.h((ConfigFactory.INSTANCE));
        storeHolder = j_2.h((StoreFactory.INSTANCE));
        sinkHolder = j_2.h((SinkFactory.INSTANCE));
        loaderHolder = j_2.h((LoaderFactory.INSTANCE));
        dispatcherHolder = j_2.h((DispatcherFactory.INSTANCE));
        resolverHolder = j_2.h((ResolverFactory.INSTANCE));
        providerHolder = j_2.h((ProviderFactory.INSTANCE));
        falseFlagHolder = j_2.h((FalseFlagFactory.INSTANCE));
        trueFlagHolder = j_2.h((TrueFlagFactory.INSTANCE));
        bufferHolder = j_2.h((BufferFactory.INSTANCE));
        counterHolder = j_2.h((CounterFactory.INSTANCE));
        parserHolder = j_2.h((ParserFactory.INSTANCE));
        metricsHolder = j_2.h((MetricsFactory.INSTANCE));
        registryHolder = j_2.h((RegistryFactory.INSTANCE));
        factoryHolder = j_2.h((AggregateFactory.INSTANCE));
        managerHolder = j_2.h((ManagerFactory.INSTANCE));
        tracerHolder = j_2.h((TracerFactory.INSTANCE));
        bridgeHolder = j_2.h((BridgeFactory.INSTANCE));
        viewHolder = j_2.h((ViewFactory.INSTANCE));
        reducerHolder = j_2.h((ReducerFactory.INSTANCE));
        bundleHolder = j_2.h((BundleFactory.INSTANCE));
        poolHolder = j_2.h((PoolFactory.INSTANCE));
        channelHolder = j_2.h((ChannelFactory.INSTANCE));
        scopeHolder = j_2.h((ScopeFactory.INSTANCE));
        timerHolder = j_2.h((TimerFactory.INSTANCE));
        anchorHolder = j_2.h((AnchorFactory.INSTANCE));
        routerHolder = j_2.h((RouterFactory.INSTANCE));
        adapterHolder = j_2.h((AdapterFactory.INSTANCE));
        emitterHolder = j_2.h((EmitterFactory.INSTANCE));
        observerHolder = j_2.h((ObserverFactory.INSTANCE));
        loggerHolder = j_2.h((LoggerFactory.INSTANCE));
        eventHolder = j_2.h((EventFactory.INSTANCE));
        supplierHolder = j_2.h((SupplierFactory.INSTANCE));
        sessionManagerHolder = j_2.h((SessionManagerFactory.INSTANCE));
        bindingHolder = j_2.h((BindingFactory.INSTANCE));
        builderHolder = j_2.h((BuilderFactory.INSTANCE));
    }

    /**
     * Getter names follow the holder field, not the returned type: this one returns the
     * SessionHandler built by ViewFactory.
     */
    public final SessionHandler getViewHolder() {
        // The cast throws ClassCastException if ViewFactory.l() is changed to build another type.
        return (SessionHandler) ((Lazy) ServiceLocator.viewHolder).getValue();
    }

    /**
     * Returns the SessionEventHandler built by ReducerFactory.
     */
    public final SessionEventHandler getReducerHolder() {
        return (SessionEventHandler) ((Lazy) ServiceLocator.reducerHolder).getValue();
    }

    public final EventBundle getBundleHolder() {
        return (EventBundle) ((Lazy) ServiceLocator.bundleHolder).getValue();
    }

    public final PipelineHandler getPipelineHolder() {
        return (PipelineHandler) ((Lazy) ServiceLocator.pipelineHolder).getValue();
    }

    /**
     * Returns the ConfigurationHandler built by CacheFactory.
     */
    public final ConfigurationHandler getCacheHolder() {
        return (ConfigurationHandler) ((Lazy) ServiceLocator.cacheHolder).getValue();
    }

    /**
     * Returns the Tracker built by SettingsFactory.
     */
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
     * Returns the IdentifyHandler built by AggregateFactory.
     */
    public final IdentifyHandler getFactoryHolder() {
        return (IdentifyHandler) ((Lazy) ServiceLocator.factoryHolder).getValue();
    }

    public final ChannelStore getChannelHolder() {
        return (ChannelStore) ((Lazy) ServiceLocator.channelHolder).getValue();
    }

    /**
     * Returns the SdkFacade built by ContextFactory, which pulls in most other services.
     */
    public final SdkFacade getContextHolder() {
        return (SdkFacade) ((Lazy) ServiceLocator.contextHolder).getValue();
    }

    /**
     * Returns the ReferrerHandler built by RegistryFactory.
     */
    public final ReferrerHandler getRegistryHolder() {
        return (ReferrerHandler) ((Lazy) ServiceLocator.registryHolder).getValue();
    }

    /**
     * Static shortcut to the same facade that INSTANCE.getContextHolder() returns.
     */
    public static final SdkFacade getDefaultContext() {
        return INSTANCE.getContextHolder();
    }
}
