/*
 * A holder class with a shared JSON encoder and the parser interface that report adapters
 * implement to read one object from an Android JsonReader.
 */
package reports;

import android.util.JsonReader;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

/**
 * Stand-in for Crashlytics' internal report JSON transform
 * (com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform,
 * whose ObjectParser interface and encoder are not public): the parser interface the merged
 * adapters implement and a JSON encoder.
 */
public final class ReportJsonParser {
    /**
     * Built once and shared; null values are left out of the JSON output instead of being written
     * as null.
     */
    public static final DataEncoder JSON_ENCODER = new JsonDataEncoderBuilder().ignoreNullValues(true).build();

    /**
     * The private constructor allows no instances; only the static encoder and the nested
     * interface are used.
     */
    private ReportJsonParser() {
    }

    /** Reads one object of a crash report from JSON. */
    public interface ObjectParser {
        Object read(JsonReader reader) throws IOException;
    }
}
