/*
 * Turns a JSON object into a FileEntry and also reports whether a cursor has another row, reads an
 * app's target SDK level and supplies log messages. Only describe looks at the mode; apply, read
 * and extract behave the same for every instance. The read method scans an object's fields, keeps
 * filename and the base64-decoded contents, and rejects the object when either is absent.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.smartlook.sdk.smartlook.Smartlook;
import com.smartlook.sdk.smartlook.SmartlookBase;

import com.google.firebase.encoders.DataEncoder;

import logging.DebugLog;

import persistence.ThankYouBinding;

import java.io.IOException;
import java.util.Objects;

import model.FileEntry;

import reports.ReportJsonParser;


import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class FileEntryAdapter implements DebugLog.MessageSupplier, ThankYouBinding.Function, LibraryVersionComponent.VersionExtractor, ReportJsonParser.ObjectParser {
    public static final FileEntryAdapter modeZero = new FileEntryAdapter(0);
    public static final FileEntryAdapter modeOne = new FileEntryAdapter(1);
    public static final FileEntryAdapter modeTwo = new FileEntryAdapter(2);
    public static final FileEntryAdapter modeThree = new FileEntryAdapter(3);
    public static final FileEntryAdapter modeFour = new FileEntryAdapter(4);
    public static final FileEntryAdapter modeFive = new FileEntryAdapter(5);
    public static final FileEntryAdapter modeSix = new FileEntryAdapter(6);
    public static final FileEntryAdapter modeSeven = new FileEntryAdapter(7);

    public final int mode;

    public FileEntryAdapter(int i) {
        this.mode = i;
    }

    @Override
    public Object apply(Object obj) {
        // Advances the cursor one row and returns whether that row exists, so on a fresh cursor it
        // answers whether any row is present; the caller's cursor position changes as a side
        // effect.
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        DataEncoder jsonEncoder = ReportJsonParser.JSON_ENCODER;
        // Expects the reader to be at the start of an object; fields may arrive in any order,
        // unknown keys are skipped, and a repeated key overwrites the earlier value.
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            if (nextName.equals("filename")) {
                filename = jsonReader.nextString();
                Objects.requireNonNull(filename, "Null filename");
            } else if (nextName.equals("contents")) {
                // Contents arrive as base64 text and are kept as the decoded raw bytes.
                contents = Base64.decode(jsonReader.nextString(), 2);
                Objects.requireNonNull(contents, "Null contents");
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Collects the names of absent required fields; with both absent, the exception text reads
        // "Missing required properties: filename contents".
        String missing;
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (contents == null) {
            missing = kotlin.jvm.internal.Intrinsics.stringPlus(missing, " contents");
        }
        if (missing.isEmpty()) {
            return new FileEntry(filename, contents, null);
        }
        throw new IllegalStateException(kotlin.jvm.internal.Intrinsics.stringPlus("Missing required properties:", missing));
    }

    @Override
    public String describe() {
        // Only mode 0 reads VideoRenderer state, reporting frame rate and the allowFrameRateChange
        // flag; mode 1 is a fixed message, and mode 5, mode 6 and the rest delegate to Smartlook
        // classes.
        switch (this.mode) {
            case 0:
                boolean allowChange = VideoRenderer.allowFrameRateChange;
                return "Frame rate setup: frameRate = " + VideoRenderer.frameRate + ", allowFrameRateChange = " + Boolean.toString(VideoRenderer.allowFrameRateChange);
            case 1:
                boolean allowChangeFlag = VideoRenderer.allowFrameRateChange;
                return "No output from encoder available";
            case 5:
                return Smartlook.K0();
            case 6:
                return SmartlookBase.n();
            default:
                return SmartlookBase.v();
        }
    }

    @Override
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns the target SDK level as decimal text, so 34 becomes "34", or an empty string
        // when the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }
}
