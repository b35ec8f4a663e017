/*
 * Bundles one-target callbacks, where the type of the single target depends on which interface
 * method is called and, for messages, on kind. message() formats an encoder, a rendering mode or a
 * view. apply() clears dropped-log records and stamps the metrics upload time. map() wraps the
 * target in an already completed flow, then() forwards a flow's outcome to a completion source,
 * and the crop listener passes aspect-ratio changes on to an overlay view.
 */
package app.support;

import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodecInfo;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.smartlook.sdk.smartlook.SmartlookBase;
import com.smartlook.sdk.smartlook.core.api.annotation.RenderingMode;
import com.yalantis.ucrop.callback.CropBoundsChangeListener;
import com.yalantis.ucrop.view.OverlayView;

import logging.DebugLog;
import store.ThankYouBinding;

import java.util.Objects;

import tasks.CompletionSource;
import tasks.Flow;
import tasks.FlowContinuation;
import tasks.Flows;
import tasks.SuccessMapper;

public final class MultiCallback implements DebugLog.LazyMessage, ThankYouBinding.Operation, FlowContinuation, SuccessMapper, SwipeRefreshLayout.h_2, CropBoundsChangeListener {
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String message() {
        // Kind 0 expects a MediaCodecInfo target, kind 5 a RenderingMode, and any other kind a
        // View.
        switch (this.kind) {
            default: {
                return SmartlookBase.k0((View)this.target);
            }
            case 5: {
                return SmartlookBase.F((RenderingMode)this.target);
            }
            case 0: 
        }
        return new StringBuilder().append("Encoder ").append(((MediaCodecInfo)this.target).getName()).append(" does NOT support required profile").toString();
    }

    @Override
    public final Object apply(Object value) {
        ThankYouBinding store = (ThankYouBinding)this.target;
        SQLiteDatabase database = (SQLiteDatabase)value;
        // The delete and the update run as two separate statements; the timestamp is read from the
        // target store's clock at call time and concatenated into the SQL as a number.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
        return null;
    }

    @Override
    public final Flow map(Object value) {
        // Ignores the incoming value and returns a flow already completed with the target.
        return Flows.completed((com.google.firebase.remoteconfig.internal.a_2.a_3)this.target);
    }

    @Override
    public final Object then(Flow flow) {
        CompletionSource source = (CompletionSource)this.target;
        // Copies success or failure into the source; a failed flow with no exception makes
        // requireNonNull throw NullPointerException instead of leaving the source unset.
        if (flow.isSuccessful()) {
            source.setResult(flow.getResult());
        } else {
            Exception exception = flow.getException();
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
        return null;
    }

    @Override
    public final void onCropAspectRatioChanged(float aspectRatio, double width, double height, float left, float top, float right, float bottom) {
        ((OverlayView)this.target).setTargetAspectRatio(aspectRatio, width, height, left, top, right, bottom);
    }
}
