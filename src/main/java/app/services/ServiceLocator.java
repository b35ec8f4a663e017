package app.services;

import channel.ChannelStore;
import configuration.ConfigurationHandler;
import event.EventBundle;
import f.j_2;
import app.facade.SdkFacade;
import interop.BridgeInterfaceHandler;
import lg.d_2;
import lg.i_2;
import pipeline.PipelineHandler;
import referrer.ReferrerHandler;
import scope.ScopeManager;
import session.IdentifyHandler;
import session.SessionEventHandler;
import session.SessionHandler;
import tracking.Tracker;

/**
 * Holds one d_2 per service and returns each service through a getter that casts getValue() to the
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
    public static final d_2 processorHolder;
    public static final d_2 reportHolder;
    public static final d_2 contextHolder;
    public static final d_2 pipelineHolder;
    public static final d_2 sessionHolder;
    public static final d_2 cacheHolder;
    public static final d_2 streamHolder;
    public static final d_2 listenerHolder;
    public static final d_2 settingsHolder;
    public static final d_2 configHolder;
    public static final d_2 storeHolder;
    public static final d_2 sinkHolder;
    public static final d_2 loaderHolder;
    public static final d_2 dispatcherHolder;
    public static final d_2 resolverHolder;
    public static final d_2 providerHolder;
    public static final d_2 falseFlagHolder;
    public static final d_2 trueFlagHolder;
    public static final d_2 bufferHolder;
    public static final d_2 counterHolder;
    public static final d_2 parserHolder;
    public static final d_2 metricsHolder;
    public static final d_2 registryHolder;
    public static final d_2 factoryHolder;
    public static final d_2 managerHolder;
    public static final d_2 tracerHolder;
    public static final d_2 bridgeHolder;
    public static final d_2 viewHolder;
    public static final d_2 reducerHolder;
    public static final d_2 bundleHolder;
    public static final d_2 poolHolder;
    public static final d_2 channelHolder;
    public static final d_2 scopeHolder;
    public static final d_2 timerHolder;
    public static final d_2 anchorHolder;
    public static final d_2 routerHolder;
    public static final d_2 adapterHolder;
    public static final d_2 emitterHolder;
    public static final d_2 observerHolder;
    public static final d_2 loggerHolder;
    public static final d_2 eventHolder;
    public static final d_2 supplierHolder;
    public static final d_2 sessionManagerHolder;
    public static final d_2 bindingHolder;
    public static final d_2 builderHolder;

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
        return (SessionHandler) ((i_2) ServiceLocator.viewHolder).getValue();
    }

    /**
     * Returns the SessionEventHandler built by ReducerFactory.
     */
    public final SessionEventHandler getReducerHolder() {
        return (SessionEventHandler) ((i_2) ServiceLocator.reducerHolder).getValue();
    }

    public final EventBundle getBundleHolder() {
        return (EventBundle) ((i_2) ServiceLocator.bundleHolder).getValue();
    }

    public final PipelineHandler getPipelineHolder() {
        return (PipelineHandler) ((i_2) ServiceLocator.pipelineHolder).getValue();
    }

    /**
     * Returns the ConfigurationHandler built by CacheFactory.
     */
    public final ConfigurationHandler getCacheHolder() {
        return (ConfigurationHandler) ((i_2) ServiceLocator.cacheHolder).getValue();
    }

    /**
     * Returns the Tracker built by SettingsFactory.
     */
    public final Tracker getSettingsHolder() {
        return (Tracker) ((i_2) ServiceLocator.settingsHolder).getValue();
    }

    public final ScopeManager getScopeHolder() {
        return (ScopeManager) ((i_2) ServiceLocator.scopeHolder).getValue();
    }

    public final BridgeInterfaceHandler getBridgeHolder() {
        return (BridgeInterfaceHandler) ((i_2) ServiceLocator.bridgeHolder).getValue();
    }

    /**
     * Returns the IdentifyHandler built by AggregateFactory.
     */
    public final IdentifyHandler getFactoryHolder() {
        return (IdentifyHandler) ((i_2) ServiceLocator.factoryHolder).getValue();
    }

    public final ChannelStore getChannelHolder() {
        return (ChannelStore) ((i_2) ServiceLocator.channelHolder).getValue();
    }

    /**
     * Returns the SdkFacade built by ContextFactory, which pulls in most other services.
     */
    public final SdkFacade getContextHolder() {
        return (SdkFacade) ((i_2) ServiceLocator.contextHolder).getValue();
    }

    /**
     * Returns the ReferrerHandler built by RegistryFactory.
     */
    public final ReferrerHandler getRegistryHolder() {
        return (ReferrerHandler) ((i_2) ServiceLocator.registryHolder).getValue();
    }

    /**
     * Static shortcut to the same facade that INSTANCE.getContextHolder() returns.
     */
    public static final SdkFacade getDefaultContext() {
        return INSTANCE.getContextHolder();
    }
}
