/*
 * Builds and holds the object graph the whole process shares. onCreate opens the preferences and
 * registers the navigation callbacks. It then creates the Room-backed stores, then the services:
 * Firebase, the device id, remote config with its force-update check, and the crash handler. The
 * order matters because each step reads what the earlier ones set. Everything that talks to the
 * backend is a lazy property built on first read over one OkHttp client and one Retrofit instance.
 * Many members are aliases or accessor functions that return the same instance under the name a
 * caller uses. A process-wide IO coroutine scope runs tracker start-up and install-attribution
 * reports.
 */
package com.quarera.photoprint

import app.common.PreferencesStore
import app.domain.stores.StoresRepository
import app.domain.stores.StoresRepositoryImpl
import app.fcmtoken.DomainTokenService
import app.fcmtoken.FcmTokenApi
import app.fcmtoken.FcmTokenMapper
import app.fcmtoken.FcmTokenRemoteServiceImpl
import app.location2.LocationRepository
import app.location2.LocationRepositoryImpl
import app.mapper.SurveysMapper
import app.products.ProductsRemoteServiceImpl
import app.products.ProductsService
import app.products2.ProductsCacheImpl
import app.stores.remote.StoresApi
import app.stores.remote.StoresRemoteServiceImpl
import app.survey2.SurveysRepository
import app.surveys.SurveysRemoteService
import attribution.AttributionApi
import attribution.AttributionRemoteService
import attribution.AttributionRemoteServiceImpl
import converter.AttributionMapper
import location.LocationRemoteServiceImpl
import location.LocationSearchApi
import mapper.ActivityOrientations
import mapper.ProductDomainMapper
import repository.products.ProductsRepository
import repository.products.ProductsRepositoryImpl
import storemapping.StoreMapper
import storesmapping.StoresMapper
import smartlook.SmartlookActivator
import smartlook.SmartlookManager
import smartlook.SmartlookManagerImpl
import app.crash.CrashHandler
import app.crash.ServiceHolder
import app.image.DeviceManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import navigation.NavigationManager
import app.download.ImageDownloadService
import app.download.ImageDownloader
import app.download.ImageDownloaderImpl
import app.net.HeaderInterceptor
import com.quarera.photoprint.walmart.R
import com.squareup.moshi.Moshi
import java.util.Locale
import network.ApiResultCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import androidx.room.Room
import app.cart4.CartRepository
import app.cart4.CartRepositoryImpl
import androidx.work.Configuration
import app.orders.OrderRepository
import app.orders.OrderRepositoryImpl
import app.upload.ImageUploadManager
import app.upload.UploadInfoRepository
import app.upload.UploadInfoRepositoryImpl
import order.remote.OrderRemoteApi
import uploadimage.UploadImageRepository
import uploadimage.UploadImageRepositoryImpl
import upload.service.UploadInfoApi
import app.local.FeaturesLocalSource
import app.logs2.LogsRepository
import app.logs2.LogsRepositoryImpl
import app.products2.ProductsCache
import app.local.FeaturesLocalSourceImpl
import com.quarera.photoprint.domain.local.AppDatabase
import datasource.CartLocalDataSource
import datasource.CartLocalDataSourceImpl
import local.LocalUploadImageDataSource
import local.LocalUploadImageDataSourceImpl
import order.local.OrderLocalDataSource
import order.local.OrderLocalDataSourceImpl
import kotlinx.coroutines.launch
import timber.log.Timber
import upload.UploadImageRemoteService
import upload.UploadImageRemoteServiceImpl
import tracking.TrackingService

/**
 * The Application: creates the app's managers and repositories once and hands them to the
 * activities, fragments, workers and services that read them from here.
 */
class PhotoPrintApp : BaseApplication(), Configuration.Provider {

    /**
     * Assigned first in onCreate. Most stores, trackers and lazy values below read it, so touching
     * any of them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var keyValueStorage: PreferencesStore

    // libs: session recording over the app's copy of the recording SDK; the
    // screen_recording feature switches it through smartlookActivator.
    val smartlookManager: SmartlookManager by lazy {
        // Built on first read, and setUp runs once on the new instance before anyone gets it.
        SmartlookManagerImpl(this, keyValueStorage).also { it.setUp() }
    }
    /**
     * Reading the activator also builds smartlookManager.
     */
    val smartlookActivator: SmartlookActivator by lazy { SmartlookActivator(smartlookManager) }
    // UI shell: the navigation service; it follows the activity in front.
    val navigationManager = NavigationManager()
    // storage: the Room database (schema 9, one file), the local data sources over its DAOs and the
    // preferences file, under the names their callers read.
    lateinit var database: AppDatabase
    /**
     * These lateinit sources are assigned only in createStorage; reading one earlier throws.
     */
    lateinit var cartLocalDataSource: CartLocalDataSource
    lateinit var uploadImageLocalDataSource: LocalUploadImageDataSource
    lateinit var orderLocalDataSource: OrderLocalDataSource
    lateinit var featuresLocalSource: FeaturesLocalSource
    /**
     * preferences and preferencesStore both return keyValueStorage itself, so callers under either
     * name share one store.
     */
    val preferences: PreferencesStore get() = keyValueStorage
    val preferencesStore: PreferencesStore get() = keyValueStorage
    lateinit var productsCache: ProductsCache
    lateinit var logsLocalDataSource: LogsRepository
    lateinit var cartRepository: CartRepository
    /**
     * Accessor functions like this one return the same instance as the property of the same name.
     */
    fun cartRepository(): CartRepository = cartRepository
    /**
     * Lazy because it needs uploadImageLocalDataSource from createStorage and
     * uploadImageRemoteService, which builds the OkHttp client. Its first read must come after
     * onCreate.
     */
    val uploadImageRepository: UploadImageRepository by lazy {
        UploadImageRepositoryImpl(uploadImageLocalDataSource, uploadImageRemoteService)
    }
    fun uploadImageRepository(): UploadImageRepository = uploadImageRepository

    /**
     * Wraps the database's DAOs and the preferences into the local data sources, each over the DAO
     * passed here, so keyValueStorage must already be set. Changing which DAO a source reads means
     * changing it in this method.
     */
    private fun createStorage() {
        database = Room.databaseBuilder(this, AppDatabase::class.java, "photo_print.db").build()
        cartLocalDataSource = CartLocalDataSourceImpl(database.attributionDao())
        uploadImageLocalDataSource = LocalUploadImageDataSourceImpl(database.bordersDao())
        orderLocalDataSource = OrderLocalDataSourceImpl(database.couponSuggestionDao())
        featuresLocalSource = FeaturesLocalSourceImpl(database.couponDao())
        productsCache = ProductsCacheImpl(keyValueStorage)
        logsLocalDataSource = LogsRepositoryImpl(keyValueStorage)
        // Built last because it wraps cartLocalDataSource from the line above.
        cartRepository = CartRepositoryImpl(cartLocalDataSource)
    }

    // services: analytics and log upload (events stored in the preferences, posted by TrackerManager)
    private val servicesScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)
    /**
     * Builds its own preferences-backed logs store over keyValueStorage, separate from
     * logsLocalDataSource, plus a remote service from retrofit. Its first read therefore builds
     * the network client.
     */
    val logsRepository: app.logs3.LogsRepository by lazy {
        app.logs3.LogsRepositoryImpl(
            app.logs2.LogsRepositoryImpl(keyValueStorage),
            app.logs.LogsRemoteServiceImpl(retrofit.create(app.logs.LogsApi::class.java), app.logs.LogsDomainMapper()))
    }
    val trackerManager: tracking.TrackerManager by lazy {
        // init is launched on the IO scope after the instance exists, so callers can get the
        // manager before init has finished. It needs remoteConfigManager, which createServices
        // sets.
        tracking.TrackerManager(this, logsRepository, remoteConfigManager).also { servicesScope.launch { it.init() } }
    }
    /**
     * tracker, trackingService, trackingService() and eventTracker() all hand out this one
     * instance; building it also builds trackerManager.
     */
    val tracker: TrackingService by lazy { tracking.TrackerImpl(analytics.AnalyticsClient(this), trackerManager) }
    val trackingService: TrackingService get() = tracker
    fun trackingService(): TrackingService = tracker
    fun eventTracker(): TrackingService = tracker
    lateinit var deviceManager: DeviceManager
    // services: remote config (Firebase Remote Config stand-in, defaults in res/xml/default_remote_config.xml)
    lateinit var remoteConfigManager: app.remoteconfig.AppComponent
    // services: force update, checked against each remote config the app receives
    lateinit var forceUpdateManager: app.billing.SupportStateHolder
    /**
     * The store page address is built from the package name the app is running under.
     */
    fun getUpdateUrl() = "https://play.google.com/store/apps/details?id=$packageName"
    // services: install attribution (Install Referrer, else Adjust), posted once per install
    val adjustTracker by lazy { adjust.AdjustTracker(this, keyValueStorage) }
    /**
     * Needs deviceManager, a lateinit set in createServices, so it can't be built before that.
     */
    val versionTracker by lazy { tracking.VersionTracker(this, keyValueStorage, ServiceHolder(deviceManager, keyValueStorage)) }
    /**
     * Wires attribution both ways. The reporter receives adjustTracker, and adjustTracker's
     * onAttribution sends each attribution to reporter.reportInstall on servicesScope, with a null
     * referrer sent as an empty string. The reporter uses its own attribution remote service, not
     * attributionRemoteService.
     */
    val installRefererReporter by lazy {
        val repository = repository.AttributionRepository(attribution.AttributionRemoteServiceImpl(
            retrofit.create(attribution.AttributionApi::class.java), converter.AttributionMapper()))
        app.attribution.InstallRefererReporter(keyValueStorage, adjustTracker, tracker, versionTracker, repository, servicesScope).also { reporter ->
            adjustTracker.onAttribution = { servicesScope.launch { reporter.reportInstall(it.referrer.orEmpty(), it) } }
        }
    }
    /**
     * Stays null until restartWork first runs; the null check there means only one handler is ever
     * created.
     */
    private var installReferrerHandler: app.attribution.InstallReferrerHandler? = null

    /**
     * No Firebase project exists for this build: FirebaseApp is initialised from local options (a
     * placeholder application and project id); nothing reaches the network from them.
     */
    private fun createServices() {
        // Initialises the default FirebaseApp only when none exists, because calling initializeApp
        // again for the default app throws.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setProjectId("photoprint-local")
                .setApiKey("local-placeholder-key")
                .build())
        }
        // Created before anything that builds a ServiceHolder or reads deviceId, such as the crash
        // handler below and the OkHttp client.
        deviceManager = DeviceManager(this, keyValueStorage)
        remoteConfigManager = app.remoteconfig.AppComponent()
        // The force-update holder takes the remote config component, so that component must exist
        // first.
        forceUpdateManager = app.billing.SupportStateHolder(remoteConfigManager)
        // Only Success results that carry data trigger a version check; every other result is
        // ignored.
        remoteConfigManager.remoteConfigLiveData.observeForever { result ->
            (result as? app.image.Result.Success)?.data?.let {
                // Compares the installed version code with the config just received.
                forceUpdateManager.check(versioning.VersionUtils.getVersionCode(this), it)
            }
        }
        remoteConfigManager.refresh(false)
        // The crash handler receives whatever default handler is set at this moment, so the
        // earlier handler is kept inside the new one.
        Thread.setDefaultUncaughtExceptionHandler(
            CrashHandler(ServiceHolder(deviceManager, keyValueStorage), Thread.getDefaultUncaughtExceptionHandler()))
    }

    /**
     * Order matters. Preferences come before storage and services because both read them, and
     * storage comes before services.
     */
    override fun onCreate() {
        super.onCreate()
        // Planted first so log calls from the steps below are printed.
        Timber.plant(Timber.DebugTree())
        keyValueStorage = PreferencesStore(this)
        // Registered before any activity starts, so the navigation manager sees the first
        // activity.
        registerActivityLifecycleCallbacks(navigationManager) // UI shell
        createStorage()
        createServices()
    }

    // ---- network: the backend client, built once on first use; every API interface is
    // created from it and handed to its remote service and repository.

    /**
     * The backend's base URL: the system property [BACKEND_URL_PROPERTY], else the preference
     * [BACKEND_URL_KEY], else R.string.backend_base_url (this machine).
     */
    val backendUrl: String
        get() = System.getProperty(BACKEND_URL_PROPERTY)
            ?: keyValueStorage.getString(BACKEND_URL_KEY)?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.backend_base_url)

    /** The one device id: DeviceManager's (ANDROID_ID, else its stored generated id), as crash reports use. */
    private val deviceId: String
        get() = deviceManager.getAndroidId()

    /**
     * Built once, on first read. Every request carries the header values fixed at that moment. For
     * example, a default locale of en-US sends the tag "en-US" and the country "US"; a later
     * locale change doesn't reach this client. It reads deviceId, so it needs deviceManager from
     * createServices.
     */
    val okHttpClient: OkHttpClient by lazy {
        @Suppress("DEPRECATION")
        val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode.toString()
        OkHttpClient.Builder()
            .addInterceptor(
                HeaderInterceptor(
                    packageName, versionCode, deviceId, Locale.getDefault().toLanguageTag(), Locale.getDefault().country
                )
            )
            .build()
    }

    /**
     * Reads backendUrl once, when first built, so changing the system property or the preference
     * afterwards doesn't move this instance. Retrofit rejects a base URL whose path doesn't end in
     * "/". Every call returns through ApiResultCallAdapterFactory and parses JSON with the
     * companion's Moshi.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(backendUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Downloads go through a Retrofit interface, so they share the client and its headers.
     */
    val imageDownloader: ImageDownloader by lazy { ImageDownloaderImpl(retrofit.create(ImageDownloadService::class.java)) }

    /**
     * Uses okHttpClient directly rather than Retrofit, so uploads still carry the header
     * interceptor.
     */
    internal val uploadImageRemoteService: UploadImageRemoteService by lazy { UploadImageRemoteServiceImpl(okHttpClient) }

    /**
     * Products come from the backend service, backed by productsCache from createStorage.
     */
    val productsRepository: ProductsRepository by lazy {
        ProductsRepositoryImpl(
            ProductsRemoteServiceImpl(ProductDomainMapper(), retrofit.create(ProductsService::class.java)),
            productsCache
        )
    }
    fun productsRepository(): ProductsRepository = productsRepository

    // ---- shop (catalog, gallery, cart): the products (GET products, then the cache, then the
    // bundled assets/raw/products.json) with the bundled catalog, and the gallery's preselection.
    val productsManager: products.ProductsManager by lazy { products.ProductsManager(this, productsRepository) }
    fun productsManager(): products.ProductsManager = productsManager
    /**
     * productsManager, productsManager() and getProductsProvider() all return the same
     * ProductsManager.
     */
    fun getProductsProvider(): products.ProductsManager = productsManager
    /**
     * Preselection reads only the preferences and builds no network objects.
     */
    val preselectedItemsRepository: preselection.PreselectedItemsRepository by lazy {
        preselection.PreselectedItemsRemoteDataSource(keyValueStorage).let { preselection.PreselectedItemsRepositoryImpl(it) }
    }
    // ---- end of shop

    val storesRepository: StoresRepository by lazy {
        // Both store mappers go to the one remote service.
        StoresRepositoryImpl(StoresRemoteServiceImpl(retrofit.create(StoresApi::class.java), StoreMapper(), StoresMapper()))
    }
    fun storesRepository(): StoresRepository = storesRepository
    /**
     * Another name for storesRepository, the same instance.
     */
    val jcStoresRepository: StoresRepository get() = storesRepository

    val locationRepository: LocationRepository by lazy {
        LocationRepositoryImpl(LocationRemoteServiceImpl(retrofit.create(LocationSearchApi::class.java), ActivityOrientations()))
    }

    val surveysRepository: SurveysRepository by lazy {
        // The survey2 repository wraps the surveys repository, which owns the Retrofit service and
        // the mapper.
        app.survey2.SurveysRepositoryImpl(
            app.surveys.SurveysRepositoryImpl(retrofit.create(SurveysRemoteService::class.java), SurveysMapper())
        )
    }

    /** Registers the push token on the backend (used by the push-token repository). */
    val tokenService: DomainTokenService by lazy {
        FcmTokenRemoteServiceImpl(retrofit.create(FcmTokenApi::class.java), FcmTokenMapper())
    }

    /** Posts the install attribution (used by the attribution repository). */
    val attributionRemoteService: AttributionRemoteService by lazy {
        // Separate from the instance installRefererReporter builds for itself.
        AttributionRemoteServiceImpl(retrofit.create(AttributionApi::class.java), AttributionMapper())
    }

    // ---- end of network

    // ---- order (checkout, uploads, orders): the upload and order repositories, the upload manager
    // and WorkManager's configuration (WorkManager initialises itself from it on first use).
    val uploadInfoRepository: UploadInfoRepository by lazy {
        UploadInfoRepositoryImpl(upload.service.createUploadInfoService(retrofit.create(UploadInfoApi::class.java)))
    }
    /**
     * Needs uploadImageRepository, which in turn needs createStorage and the OkHttp client.
     */
    val imageUploadManager: ImageUploadManager by lazy { ImageUploadManager(this, uploadImageRepository) }
    fun imageUploadManager(): ImageUploadManager = imageUploadManager
    val orderRepository: OrderRepository by lazy {
        // Joins the Retrofit order service with the Room-backed orderLocalDataSource, so it must
        // follow createStorage.
        OrderRepositoryImpl(order.remote.createOrderRemoteService(retrofit.create(OrderRemoteApi::class.java)), orderLocalDataSource)
    }
    fun orderRepository(): OrderRepository = orderRepository
    val couponRepository: coupon.CouponRepository by lazy {
        coupon.CouponRepositoryImpl(app.coupon.createCouponRemoteService(retrofit.create(app.coupon.CouponApi::class.java)))
    }

    /**
     * A getter, so each read builds a new Configuration. Only the minimum logging level is set, to
     * INFO, which drops WorkManager's VERBOSE and DEBUG logs.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setMinimumLoggingLevel(android.util.Log.INFO).build()
    // ---- end of order

    // ---- cart and features: what the screens read through AppActivity, the cart manager above all
    val versionChecker: products.ProductsManager get() = productsManager
    /**
     * featureFlags is the remote config component itself; versionChecker above is productsManager.
     */
    val featureFlags: app.remoteconfig.AppComponent get() = remoteConfigManager
    val featuresManager: app.features.FeaturesManager by lazy {
        // Features combine remote config, a Retrofit-backed remote source and the Room-backed
        // featuresLocalSource. Building them also builds tracker and the smartlook chain.
        val remote = app.remote.FeaturesRemoteServiceImpl(retrofit.create(app.remote.FeaturesApi::class.java), app.remote.RecyclerViewSetup.instance)
        app.features.FeaturesManager(remoteConfigManager, app.features2.FeaturesRepositoryImpl(remote, featuresLocalSource),
            app.features.FeaturesHelper(tracker, smartlookActivator))
    }
    val cartManager: app.cart3.CartManager by lazy {
        // Reading the cart manager first builds much of the graph: products, features, tracker,
        // orders, the image downloader and preselection, and with them the network client.
        app.cart3.CartManager(this, productsManager, featuresManager, app.common.AssetReader(this), tracker,
            cartRepository, orderRepository, imageDownloader, preselectedItemsRepository)
    }
    val checkoutManager: checkout.CheckoutManager by lazy {
        checkout.CheckoutManager(this, keyValueStorage, deviceManager, orderRepository, cartManager)
    }
    /**
     * orderManager is another name for checkoutManager, the same instance.
     */
    val orderManager: checkout.CheckoutManager get() = checkoutManager
    val productsPurchaser: gallery.ProductsPurchaser by lazy { gallery.ProductsPurchaser(cartManager) }
    /**
     * Settings is keyValueStorage itself, seen through the Settings type.
     */
    val settings: app.settings.Settings get() = keyValueStorage
    fun features(): app.features.FeaturesManager = featuresManager
    fun cartManager(): app.cart3.CartManager = cartManager
    fun checkoutManager(): checkout.CheckoutManager = checkoutManager
    /**
     * The provider functions here return the same instances as the properties they name.
     */
    fun getCartProvider(): app.cart3.CartManager = cartManager
    fun getCheckoutProvider(): checkout.CheckoutManager = checkoutManager
    fun getImageUploadProvider(): ImageUploadManager = imageUploadManager
    fun getStoresProvider(): StoresRepository = storesRepository
    fun getCouponProvider(): coupon.CouponRepository = couponRepository
    /** The store page where the app is reviewed, when the in-app review cannot show. */
    fun reviewLink(): String = getUpdateUrl()
    val locationManager: app.location.LocationFetcher by lazy {
        // Location fetches run on servicesScope.
        app.location.LocationFetcher(this, servicesScope).apply {
            // Without Google Play services on the device (as under Robolectric) its fused provider has a stand-in.
            if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this@PhotoPrintApp) != com.google.android.gms.common.ConnectionResult.SUCCESS)
                // Replaces the fetcher's fused client only when Play services report anything
                // other than SUCCESS; otherwise the fetcher keeps its own client.
                fusedClient = devicelocation.DeviceLocationClient(this@PhotoPrintApp)
        }
    }

    // ---- push: the token kept locally and registered with the backend
    val fcmTokenRepository: repository.FcmTokenRemoteRepository by lazy {
        // The token is kept in the preferences and sent to the backend through tokenService.
        repository.FcmTokenRemoteRepository(fcmtoken.FcmTokenStoreImpl(keyValueStorage), tokenService)
    }
    /**
     * trackerHelper is versionTracker under another name.
     */
    val trackerHelper: tracking.VersionTracker get() = versionTracker


    /**
     * Creates the install referrer handler on the first call only; later calls keep it. Building
     * it builds versionTracker and installRefererReporter, and with them deviceManager's holder
     * and retrofit.
     */
    override fun restartWork() {
        // services: the install referrer is read once the app is in the foreground
        if (installReferrerHandler == null) installReferrerHandler = app.attribution.InstallReferrerHandler(this, versionTracker, installRefererReporter)
    }

    /**
     * Does nothing; the handler made in restartWork is kept.
     */
    override fun stopWork() {}

    // core: the one Moshi instance the program reads and writes JSON with; it finds each model's
    // generated XxxJsonAdapter through the model's @JsonClass annotation.
    companion object {
        @JvmStatic
        val moshi: Moshi = Moshi.Builder().build()

        /** System property that points the app at another backend (the tests' stand-in). */
        const val BACKEND_URL_PROPERTY = "photoprint.backend.url"

        /** Preference key that points the app at another backend. */
        const val BACKEND_URL_KEY = "backend_url"
    }
}
