/*
 * Uses one final mode, fixed at construction, to choose what describe returns, while the other
 * methods ignore it. The class also serves as a cursor function, a JSON object parser that
 * delegates to ReportJsonParser, a task continuation that yields an empty finished task, and an
 * error handler that does nothing.
 */
package app.adapters;

import android.database.Cursor;
import android.util.JsonReader;

import com.smartlook.sdk.smartlook.SmartlookBase;

import logging.DebugLog;

import persistence.ThankYouBinding;

import java.io.IOException;

import reports.ReportJsonParser;

import tasks.Task;
import tasks.TaskContinuation;
import tasks.Tasks;

import transport.Encoding;
import transport.ErrorHandler;

public final class DispatchAdapter implements ErrorHandler, ThankYouBinding.Function, ReportJsonParser.ObjectParser, TaskContinuation, DebugLog.MessageSupplier {
    /**
     * Preset instances, one per mode value; no preset carries mode 2, so the mode-2 branch of
     * apply is reached only through the public constructor.
     */
    public static final DispatchAdapter modeZero = new DispatchAdapter(0);
    public static final DispatchAdapter modeOne = new DispatchAdapter(1);
    public static final DispatchAdapter modeThree = new DispatchAdapter(3);
    public static final DispatchAdapter modeFour = new DispatchAdapter(4);
    public static final DispatchAdapter modeFive = new DispatchAdapter(5);
    public static final DispatchAdapter modeSix = new DispatchAdapter(6);
    public static final DispatchAdapter modeSeven = new DispatchAdapter(7);

    public final int mode;

    public DispatchAdapter(int i) {
        this.mode = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 2:
                Encoding encoding = ThankYouBinding.DEFAULT_ENCODING;
                // Mode 2 advances to the next unread row and returns its first column as a Long,
                // or 0L when no row remains; a cursor whose next row holds 42 yields 42L.
                return ((Cursor) obj).moveToNext() ? Long.valueOf(((Cursor) obj).getLong(0)) : Long.valueOf(0);
            default:
                Encoding defaultEncoding = ThankYouBinding.DEFAULT_ENCODING;
                // Every other mode reports whether the cursor holds any rows at all, using the row
                // count, so the cursor position is left untouched.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        // The parsed result's shape is decided entirely by ReportJsonParser.readObject.
        return ReportJsonParser.readObject(jsonReader);
    }

    @Override
    public Task createTask(Object obj) {
        // Ignores its input and returns an already-finished task whose result is null.
        return Tasks.completed(null);
    }

    @Override
    public String describe() {
        // Mode 0 builds a bitrate message from VideoRenderer's static state as it is at call time;
        // mode 6 and every other mode return strings from SmartlookBase.
        switch (this.mode) {
            case 0:
                boolean allowChange = VideoRenderer.allowFrameRateChange;
                return "Bitrate setup: bitrate = " + VideoRenderer.bitrate;
            case 6:
                return SmartlookBase.P();
            default:
                return SmartlookBase.g0();
        }
    }
}
