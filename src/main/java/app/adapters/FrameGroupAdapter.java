/*
 * Mainly reads a JSON thread record into ThreadInfo, made of a name, an importance number and a
 * frames array parsed element by element with FrameParsers.FRAME. Its other roles are fixed. The
 * function form throws a lock-timeout exception on every call, and the splash condition keeps in
 * every case. extract reports minSdkVersion when the platform exposes it, and describe picks a log
 * message by mode.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.JsonReader;

import codec.FrameParsers;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.quarera.photoprint.ui.splash.SplashActivity;
import com.smartlook.sdk.smartlook.SmartlookBase;

import encoding.JsonEncoder;

import json.JsonNames;

import logging.DebugLog;

import persistence.ThankYouBinding;

import java.io.IOException;
import java.util.Objects;

import model.OrderFragment;
import model.ThreadInfo;

import reports.ReportJsonParser;

import splash.SplashCondition;

import text.MessageFormatter;

import transport.Encoding;

import versions.VersionComponent;

public final class FrameGroupAdapter implements ThankYouBinding.Function, VersionComponent.Extractor, ReportJsonParser.ObjectParser, SplashCondition, DebugLog.MessageSupplier {
    public static final FrameGroupAdapter modeZero = new FrameGroupAdapter(0);
    public static final FrameGroupAdapter modeTwo = new FrameGroupAdapter(2);
    public static final FrameGroupAdapter modeThree = new FrameGroupAdapter(3);
    public static final FrameGroupAdapter modeFour = new FrameGroupAdapter(4);
    public static final FrameGroupAdapter modeFive = new FrameGroupAdapter(5);
    public static final FrameGroupAdapter modeSix = new FrameGroupAdapter(6);
    public static final FrameGroupAdapter modeSeven = new FrameGroupAdapter(7);

    public final int mode;

    public FrameGroupAdapter(int i) {
        this.mode = i;
    }

    @Override
    public Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Encoding encoding = ThankYouBinding.DEFAULT_ENCODING;
        // Never returns: the incoming Throwable becomes the cause of a SynchronizationException,
        // so callers see a lock timeout whatever the original failure was.
        throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        JsonEncoder jsonEncoder = ReportJsonParser.JSON_ENCODER;
        jsonReader.beginObject();
        String name = null;
        Integer importance = null;
        OrderFragment frames = null;
        while (jsonReader.hasNext()) {
            // Field order is free; keys other than frames, name and importance are skipped, and a
            // later duplicate key replaces the earlier value.
            switch (JsonNames.nextName(jsonReader)) {
                case "frames":
                    // The whole array is read through ReportJsonParser.readArray, with
                    // FrameParsers.FRAME as the parser for each element.
                    frames = ReportJsonParser.readArray(jsonReader, FrameParsers.FRAME);
                    break;
                case "name":
                    name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    break;
                case "importance":
                    // nextInt fails on a value that is not an integer in int range, so importance
                    // must be such a JSON number.
                    importance = Integer.valueOf(jsonReader.nextInt());
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Starts the record of absent required properties; name, importance and frames are all
        // required, and ThreadInfo is built only when missing ends up empty.
        String missing;
        if (name == null) {
            missing = " name";
        } else {
            missing = "";
        }
        if (importance == null) {
            missing = MessageFormatter.concat(missing, " importance");
        }
        if (frames == null) {
            missing = MessageFormatter.concat(missing, " frames");
        }
        if (missing.isEmpty()) {
            return new ThreadInfo(name, importance.intValue(), frames, null);
        }
        throw new IllegalStateException(MessageFormatter.concat("Missing required properties:", missing));
    }

    @Override
    public boolean shouldKeep() {
        int launchState = SplashActivity.launchState;
        // The result is true in every case, so this condition never asks for the splash screen to
        // be kept or dropped based on state.
        return true;
    }

    @Override
    public String describe() {
        // Mode 0 is a fixed encoder message; mode 6 and all others return strings from
        // SmartlookBase.
        switch (this.mode) {
            case 0:
                boolean allowChange = VideoRenderer.allowFrameRateChange;
                return "Encoder output buffers changed";
            case 6:
                return SmartlookBase.G();
            default:
                return SmartlookBase.h0();
        }
    }

    @Override
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a missing
        // ApplicationInfo both yield an empty string; otherwise a level such as 21 becomes "21".
        return (applicationInfo != null && Build.VERSION.SDK_INT >= 24) ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }
}
