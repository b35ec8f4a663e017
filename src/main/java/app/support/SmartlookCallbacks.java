/*
 * Gathers callbacks selected by kind: lazy debug messages, a JSON entry parser, database
 * operations over transport contexts, a success listener for the app-set identifier and an
 * extractor for the installer package. TRANSPORT_QUERY runs a query and hands the cursor to
 * EVENT_READER, which turns each row into a TransportContext, so these two kinds work as a pair.
 * The static instances preset kinds 0 to 3 and 5 to 8. message() and apply() branch on kind; the
 * other methods ignore it.
 */
package app.support;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.smartlook.sdk.smartlook.Smartlook;
import com.smartlook.sdk.smartlook.SmartlookBase;
import com.smartlook.sdk.smartlook.SmartlookSegmentIntegration;

import com.google.android.gms.appset.AppSetIdInfo;
import json.ReportParser;
import logging.Logger2;
import logging.DebugLog;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import persistence.ThankYouBinding;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

import com.google.android.datatransport.runtime.TransportContext;

public final class SmartlookCallbacks implements DebugLog.LazyMessage, ThankYouBinding.Operation, LibraryVersionComponent.VersionExtractor, ReportParser.ElementParser, OnSuccessListener {
    public static final SmartlookCallbacks CURSOR_READER;
    public static final SmartlookCallbacks ENCODER_FALLBACK;
    public static final SmartlookCallbacks EVENT_READER;
    public static final SmartlookCallbacks IDENTIFIER_SUPPLIER;
    public static final SmartlookCallbacks INTEGRATION_SUPPLIER;
    public static final SmartlookCallbacks SESSION_SUPPLIER;
    public static final SmartlookCallbacks STRING_READER;
    public static final SmartlookCallbacks TRANSPORT_QUERY;
    public final int kind;

    static {
        ENCODER_FALLBACK = new SmartlookCallbacks(0);
        TRANSPORT_QUERY = new SmartlookCallbacks(1);
        EVENT_READER = new SmartlookCallbacks(2);
        STRING_READER = new SmartlookCallbacks(3);
        CURSOR_READER = new SmartlookCallbacks(5);
        SESSION_SUPPLIER = new SmartlookCallbacks(6);
        IDENTIFIER_SUPPLIER = new SmartlookCallbacks(7);
        INTEGRATION_SUPPLIER = new SmartlookCallbacks(8);
    }

    public SmartlookCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final String message() {
        // Kind 0 returns fixed encoder text, kinds 6 and 7 defer to Smartlook helpers, and every
        // other kind uses the segment integration message.
        switch (this.kind) {
            default: {
                return SmartlookSegmentIntegration.c();
            }
            case 7: {
                return SmartlookBase.i0();
            }
            case 6: {
                return Smartlook.J0();
            }
            case 0: 
        }
        return "Find avc encoder: encoder null -> find first";
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        // Every kind parses entries in the same way.
        return ReportParser.parseEntry(jsonReader);
    }

    @Override
    public final Object apply(Object value) {
        // Kind 1 expects a database; every other kind, the readers included, expects a cursor and
        // reads from its current position onward.
        switch (this.kind) {
            case 1: {
                SQLiteDatabase database = (SQLiteDatabase)value;
                // Joins transport contexts with events so that only contexts that still have
                // events come back, each one once because of distinct. The column order here must
                // match the indexes 1 to 3 read below.
                return ThankYouBinding.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), EVENT_READER);
            }
            default: {
                Cursor cursor = (Cursor)value;
                ArrayList list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    // The stored integer is mapped back to a priority value; column 0, the id, is
                    // never read.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // A null extras column stays null; otherwise the text is decoded as Base64
                    // with default flags, so "AQI=" becomes the two bytes 1 and 2.
                    byte[] bytes = extras == null ? null : Base64.decode(extras, 0);
                    // Extras are set through the builder like the other fields.
                    TransportContext.Builder contextBuilder = builder;
                    contextBuilder.setExtras(bytes);
                    list.add(contextBuilder.build());
                }
                // A cursor with no rows yields an empty list, never null.
                return list;
            }
        }
    }

    @Override
    public final void onSuccess(Object value) {
        AppSetIdInfo result = (AppSetIdInfo)value;
        // Stores the app-set id as the user identifier before logging it.
        SmartlookBase.setUserIdentifier(result.getId());
        Logger2.log.debug(kotlin.jvm.internal.Intrinsics.stringPlus("smartlook: identifier id: ", result.getId()));
    }

    @Override
    public final String extract(Object value) {
        Context context = (Context)value;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Spaces and slashes become underscores, so "a b/c" gives "a_b_c"; an unknown installer
        // gives an empty string rather than null.
        return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }
}
