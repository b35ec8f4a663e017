/*
 * Collects several small callbacks in one class, chosen by a kind number fixed at construction: a
 * lazy debug message, a JSON element parser, a cursor operation and a failure listener. The static
 * instances preset kinds 0, 1, 3, 4 and 5. Only message() and parse() look at kind, while apply()
 * and onFailure() behave the same for every instance.
 */
package app.support;

import android.database.Cursor;
import android.util.JsonReader;

import com.smartlook.sdk.smartlook.SmartlookBase;

import json.ReportParser;
import logging.Logger2;
import logging.DebugLog;
import persistence.ThankYouBinding;
import com.google.android.gms.tasks.OnFailureListener;

public final class CursorCallbacks implements DebugLog.LazyMessage, ThankYouBinding.Operation, ReportParser.ElementParser, OnFailureListener {
    public static final CursorCallbacks ENCODER_EMPTY;
    public static final CursorCallbacks FALLBACK_READER;
    public static final CursorCallbacks IDENTIFIER_QUERY;
    public static final CursorCallbacks JSON_READER;
    public static final CursorCallbacks LONG_READER;
    public final int kind;

    static {
        ENCODER_EMPTY = new CursorCallbacks(0);
        IDENTIFIER_QUERY = new CursorCallbacks(1);
        JSON_READER = new CursorCallbacks(3);
        FALLBACK_READER = new CursorCallbacks(4);
        LONG_READER = new CursorCallbacks(5);
    }

    public CursorCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final String message() {
        // Only kind 0 falls through to the fixed encoder text; every other kind, including 1 and 3
        // to 5, returns the Smartlook message.
        switch (this.kind) {
            default: {
                return SmartlookBase.H0();
            }
            case 0: 
        }
        return "Find avc encoder: encoder null -> did not find anything";
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        // Kind 2 uses parseElement; every other kind, including all of the static instances, uses
        // parseEntry.
        switch (this.kind) {
            default: {
                return ReportParser.parseEntry(jsonReader);
            }
            case 2: 
        }
        return ReportParser.parseElement(jsonReader);
    }

    @Override
    public final Object apply(Object value) {
        Cursor cursor = (Cursor)value;
        // Reads only the first column of the next row as a long; a cursor with no further rows
        // yields null instead of throwing.
        return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
    }

    @Override
    public final void onFailure(Exception exception) {
        // Logs the failure and swallows it; a null exception message is still concatenated, so the
        // log line is always written.
        Logger2.log.error(kotlin.jvm.internal.Intrinsics.stringPlus("smartlook: identifier retrieving failed: ", exception.getMessage()));
    }
}
