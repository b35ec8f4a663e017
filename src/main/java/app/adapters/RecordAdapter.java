/*
 * Mainly parses a JSON binary-image record into a BinaryImage. It also classifies the device form
 * factor from package-manager features, logs identifier lookup failures and returns an empty
 * finished task. describe supplies log messages and is the only method that consults the mode. The
 * parser requires baseAddress, size and name, while uuid is optional.
 */
package app.adapters;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import codec.EncoderFinder;

import com.smartlook.sdk.smartlook.SmartlookBase;

import components.DeferredDefaults;

import deferred.DeferredValue;
import deferred.ValueProvider;

import encoding.JsonEncoder;

import json.JsonNames;

import logging.DebugLog;

import logging.Logger2;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import model.BinaryImage;
import model.TextEncoding;

import reports.ReportJsonParser;

import tasks.FailureListener;
import tasks.Task;
import tasks.TaskContinuation;
import tasks.Tasks;

import text.MessageFormatter;

import versions.VersionComponent;

public final class RecordAdapter implements DeferredValue.Handler, ReportJsonParser.ObjectParser, TaskContinuation, FailureListener, VersionComponent.Extractor, DebugLog.MessageSupplier {
    public static final RecordAdapter modeZero = new RecordAdapter(0);
    public static final RecordAdapter modeOne = new RecordAdapter(1);
    public static final RecordAdapter modeTwo = new RecordAdapter(2);
    public static final RecordAdapter modeThree = new RecordAdapter(3);
    public static final RecordAdapter modeFour = new RecordAdapter(4);
    public static final RecordAdapter modeFive = new RecordAdapter(5);
    public static final RecordAdapter modeSix = new RecordAdapter(6);
    public static final RecordAdapter modeSeven = new RecordAdapter(7);
    public static final RecordAdapter modeEight = new RecordAdapter(8);

    public final int mode;

    public RecordAdapter(int i) {
        this.mode = i;
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        JsonEncoder jsonEncoder = ReportJsonParser.JSON_ENCODER;
        jsonReader.beginObject();
        // Fields may come in any order; unrecognized keys are skipped and a repeated key keeps its
        // last value.
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        while (jsonReader.hasNext()) {
            switch (JsonNames.nextName(jsonReader)) {
                case "name":
                    name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    break;
                case "size":
                    // size and baseAddress must be JSON numbers that fit a long, or nextLong
                    // fails.
                    size = Long.valueOf(jsonReader.nextLong());
                    break;
                case "uuid":
                    // uuid is base64 text whose decoded bytes are read as a string in
                    // TextEncoding.CHARSET; the checks below ignore it, so a record without uuid
                    // is still accepted with uuid null.
                    uuid = new String(Base64.decode(jsonReader.nextString(), 2), TextEncoding.CHARSET);
                    break;
                case "baseAddress":
                    baseAddress = Long.valueOf(jsonReader.nextLong());
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // The missing list starts with baseAddress if absent and then gains size and name when
        // those are null; BinaryImage is built only when it stays empty.
        String missing;
        if (baseAddress == null) {
            missing = " baseAddress";
        } else {
            missing = "";
        }
        if (size == null) {
            missing = MessageFormatter.concat(missing, " size");
        }
        if (name == null) {
            missing = MessageFormatter.concat(missing, " name");
        }
        if (missing.isEmpty()) {
            return new BinaryImage(baseAddress, size, name, uuid, null);
        }
        throw new IllegalStateException(MessageFormatter.concat("Missing required properties:", missing));
    }

    @Override
    public Task createTask(Object obj) {
        // Ignores its input and returns a finished task whose result is null.
        return Tasks.completed(null);
    }

    @Override
    public void onFailure(Exception exc) {
        // Logs the failure message with a deviceManager prefix through Logger2.DEFAULT and does
        // not rethrow.
        Logger2.DEFAULT.error(MessageFormatter.concat("deviceManager: identifier retrieving failed: ", exc.getMessage()));
    }

    @Override
    public void onEvent(ValueProvider provider) {
        DeferredValue.Handler<Object> handler = DeferredDefaults.DEFAULT_HANDLER;
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        int sdkInt = Build.VERSION.SDK_INT;
        String str = "";
        // Checks run in a fixed order and the first match wins, so a device declaring both
        // television and watch features is reported as "tv".
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        // The embedded feature is checked only on API 26 and later; when nothing matches, the
        // result is an empty string.
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return str;
    }

    @Override
    public String describe() {
        // Modes 0 and 1 are fixed encoder messages; mode 7 and every other mode come from
        // SmartlookBase.
        switch (this.mode) {
            case 0:
                boolean allowChange = VideoRenderer.allowFrameRateChange;
                return " Ignoring BUFFER_FLAG_CODEC_CONFIG";
            case 1:
                List<String> list = EncoderFinder.ENCODER_NAMES;
                return "Starting findAvcEncoder() ";
            case 7:
                return SmartlookBase.j0();
            default:
                return SmartlookBase.t0();
        }
    }
}
