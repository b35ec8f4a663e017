/*
 * Bundles more callbacks onto one adapter object, where the method invoked decides how target is
 * cast. The largest path, onComplete(Flow), logs the remote-config fetch outcome and then reads
 * every config value into a domain model. It publishes either Success or Failure through the
 * component's holder, so observers get a result even when the fetch failed. registerHandler works
 * with ForwardingCallback.onAvailable: it queues breadcrumb handlers on the hub while the hub's
 * source is disabled, and onAvailable later replays them. Other methods release a latch, start a
 * location request, schedule work for stored contexts, store review info and forward crop
 * rectangles.
 */
package app.adapters;

import android.graphics.RectF;
import android.media.MediaCodecInfo;

import androidx.lifecycle.s_2;

import com.google.android.play.core.review.ReviewInfo;
import com.quarera.photoprint.domain.model.CouponSuggestionDomainModel;
import com.quarera.photoprint.domain.model.RemoteConfigDomainModel;
import com.smartlook.sdk.smartlook.SmartlookBase;
import com.smartlook.sdk.smartlook.analytic.api.EventTrackingMode;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;
import com.yalantis.ucrop.view.UCropView;

import app.image.Result;

import logging.Logger2;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;
import breadcrumbs.DisabledBreadcrumbSource;

import cart.SharedCartViewModel;

import config.AppComponent;

import configvalues.ConfigGetter;

import crashcore.ErrorReporter;
import crashcore.ExceptionReportTask;
import crashcore.ExecutorHolder;
import crashcore.ReportingExecutor;
import crashcore.ReportingRunnable;

import crashreport.AnalyticsProxy;
import crashreport.ReportingHub;

import encoders.EncoderSelector;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import app.location.LocationFetcher;

import locationsettings.SettingsResponse;

import logging.LogFormatter;

import platform.PlatformApp;
import platform.PlatformOptions;

import remoteconfig.ConfigStore;

import review.InAppReviewManager;

import reviewtasks.ReviewCompleteListener;
import reviewtasks.ReviewTask;

import runtime.Intrinsics;

import scheduling.PendingWorkScheduler;

import synchronization.Guard;

import tasks.Flow;
import tasks.TaskCompleteListener;
import tasks.TaskContinuation;
import tasks.TaskSuccessListener;

import text.MessageFormatter;

import app.util.MiscUtils;

public final class TaskCallbacks
        implements Logger2.MessageProvider, Guard.SuccessListener, BreadcrumbSource, TaskContinuation, TaskCompleteListener, ReviewCompleteListener, TaskSuccessListener, OverlayViewChangeListener {
    public final int kind;
    /**
     * Must have the type that the invoked method casts to.
     */
    public final Object target;

    public TaskCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public String message() {
        // Only kinds 0, 1 and 8 have their own text; every other kind treats target as a Class and
        // passes it to SmartlookBase.l0.
        switch (kind) {
            case 0:
                return "startRenderingTask failed on exception = " + LogFormatter.describe((Exception) target);
            case 1: {
                MediaCodecInfo audioEncoder = (MediaCodecInfo) target;
                List<String> codecNames = EncoderSelector.codecNames;
                return "Preferred encoder choice is: codecName = " + audioEncoder.getName();
            }
            case 8:
                return SmartlookBase.S((EventTrackingMode) target);
            default:
                return SmartlookBase.l0((Class) target);
        }
    }

    @Override
    public void onComplete(Flow task) {
        AppComponent appComponent = (AppComponent) target;
        Intrinsics.checkNotNullParameter(appComponent, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");

        Logger2.Tree logger = Logger2.logger;
        PlatformApp app = PlatformApp.getDefault();
        app.checkNotDeleted();
        PlatformOptions options = app.options;
        Intrinsics.checkExpressionValueIsNotNull(options, "Firebase.app.options");
        // The project id is logged before the outcome check, on both the success and failure
        // paths.
        logger.info(MessageFormatter.concat("remote config projectId ", options.projectId));

        // The model is built from the store below on both branches; the flag only changes the log
        // line.
        if (task.isSuccessful()) {
            logger.info("remote config updated");
        } else {
            Exception exception = task.getException();
            logger.info(MessageFormatter.concat("remote config not updated: ", exception == null ? null : exception.getMessage()));
        }
        s_2<Result<RemoteConfigDomainModel>> mutableLiveData = appComponent.remoteConfigData;
        Result result;
        ConfigStore configStore = appComponent.remoteConfig;
        try {
            String defaultProductId = configStore.getString("defaultProductId");
            // A missing or non-numeric value makes parseLong throw, which sends the whole read to
            // the catch block below.
            long logInterval = Long.parseLong(configStore.getString("logInterval"));
            String termsOfUseURL = configStore.getString("termsOfUseURL");
            String privacyPolicyURL = configStore.getString("privacyPolicyURL");
            Long minSupportedVersion = configStore.getLong("minSupportedVersion");
            Long minRecommendedVersion = configStore.getLong("minRecommendedVersion");
            String minSupportedVersionMessage = configStore.getString("minSupportedVersionMessage");
            String minRecommendedVersionMessage = configStore.getString("minRecommendedVersionMessage");
            // Activated value first, then the default one, else 0
            ConfigGetter getter = configStore.getter;
            // Only an activated value notifies listeners. For example, with no activated value and
            // a default of 150.0, maxCartPrice becomes 150.0 and no listener fires; with neither
            // value it becomes 0.0.
            Double activatedValue = ConfigGetter.readDouble(getter.activatedCache, "maxCartPrice");
            double maxCartPrice;
            if (activatedValue != null) {
                getter.notifyListeners("maxCartPrice", ConfigGetter.containerOf(getter.activatedCache));
                maxCartPrice = activatedValue;
            } else {
                Double defaultValue = ConfigGetter.readDouble(getter.defaultsCache, "maxCartPrice");
                if (defaultValue != null) {
                    maxCartPrice = defaultValue;
                } else {
                    ConfigGetter.logMissingValue("maxCartPrice", "Double");
                    maxCartPrice = 0.0;
                }
            }
            String couponSuggestionList = configStore.getString("coupons");

            Moshi moshi = com.quarera.photoprint.PhotoPrintApp.getMoshi();
            JsonAdapter<List<CouponSuggestionDomainModel>> moshiJsonAdapter = moshi
                    .adapter(Types.newParameterizedType(List.class, CouponSuggestionDomainModel.class));
            Intrinsics.checkNotNullExpressionValue(moshiJsonAdapter, "adapter(listType<E>(elementType))");
            // A parse failure of the coupons JSON is also caught below and ends as a Failure
            // result.
            List<CouponSuggestionDomainModel> list = (List<CouponSuggestionDomainModel>) MiscUtils.fromJson(moshiJsonAdapter, couponSuggestionList);
            RemoteConfigDomainModel remoteConfigDomainModel = new RemoteConfigDomainModel(
                    defaultProductId,
                    logInterval,
                    termsOfUseURL,
                    privacyPolicyURL,
                    minSupportedVersion,
                    minRecommendedVersion,
                    minSupportedVersionMessage,
                    minRecommendedVersionMessage,
                    maxCartPrice,
                    list);
            result = new Result.Success(remoteConfigDomainModel);
        } catch (Throwable th) {
            logger.error(androidx.fragment.app.m_2.b("getRemoteConfigModel : ", th));
            Exception exception = new Exception(MessageFormatter.concat("getRemoteConfigModel: ", th.getMessage()));
            ErrorReporter errorReporter = ReportingHub.getInstance().core.controller;
            Thread thread = Thread.currentThread();
            long currentTimeMillis = System.currentTimeMillis();
            ReportingExecutor executor = errorReporter.executor;
            ExceptionReportTask reportTask = new ExceptionReportTask(errorReporter, currentTimeMillis, exception, thread);
            // The report is submitted to the reporter's executor, so this callback does not wait
            // for it to finish.
            executor.submit(new ReportingRunnable(executor, reportTask));
            result = new Result.Failure(th, null);
        }
        // Reached on both paths, so the holder always receives exactly one result per completed
        // fetch.
        mutableLiveData.j(result);
    }

    @Override
    public Object then(Flow task) {
        CountDownLatch countDownLatch = (CountDownLatch) target;
        ExecutorService executorService = ExecutorHolder.executor;
        // Releases threads blocked on await once this countdown takes the count to zero; the task
        // itself is ignored.
        countDownLatch.countDown();
        return null;
    }

    @Override
    public void onSuccess(Object ob) {
        LocationFetcher locationFetcher = (LocationFetcher) target;
        SettingsResponse response = (SettingsResponse) ob;
        Intrinsics.checkNotNullParameter(locationFetcher, "this$0");
        // The settings response is not inspected; success alone triggers the location request.
        locationFetcher.requestLocation();
    }

    @Override
    public Object execute() {
        PendingWorkScheduler initializer = (PendingWorkScheduler) target;
        // Each active context loaded from the event store is scheduled with 1 as the second
        // argument.
        for (SharedCartViewModel sharedCartViewModel : initializer.eventStore.loadActiveContexts())
            initializer.workScheduler.schedule(sharedCartViewModel, 1);

        return null;
    }

    @Override
    public void onComplete(ReviewTask task) {
        InAppReviewManager reviewManager = (InAppReviewManager) target;
        Intrinsics.checkNotNullParameter(reviewManager, "this$0");
        Intrinsics.checkNotNullParameter(task, "request");
        ReviewInfo reviewInfo = null;
        if (task.isSuccessful()) {
            Logger2.logger.debug("inAppReview: reviewInfo not null");
            reviewInfo = (ReviewInfo) task.getResult();
        } else Logger2.logger.debug("inAppReview: reviewInfo null ");
        // A failed request sets reviewInfo to null, replacing any earlier value.
        reviewManager.reviewInfo = reviewInfo;
    }

    @Override
    public void registerHandler(BreadcrumbHandler listener) {
        AnalyticsProxy hub = (AnalyticsProxy) target;
        synchronized (hub) {
            // While the hub's source is the disabled placeholder, the handler is also queued so
            // onAvailable can replay it onto the real collector. Once that swap has happened,
            // handlers go only to the live source.
            if (hub.breadcrumbSource instanceof DisabledBreadcrumbSource)
                hub.handlers.add(listener);

            hub.breadcrumbSource.registerHandler(listener);
        }
    }

    @Override
    public void onCropRectUpdated(RectF rectF) {
        // Forwards the updated rectangle to UCropView.a along with the target view.
        UCropView.a((UCropView) target, rectF);
    }

}
