package json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Crashlytics' internal report JSON parsing
 * (com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform,
 * whose parsers are not public): a key/value entry (custom attribute) and an object element.
 */
public final class ReportParser {
    private ReportParser() {
    }

    /** Parses one element of a list in a report. */
    public interface ElementParser {
        Object parse(JsonReader reader) throws IOException;
    }

    /** {"key": ..., "value": ...} as a map entry; other names are skipped. */
    public static Map.Entry<String, String> parseEntry(JsonReader reader) {
        try {
            String key = null, value = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("key")) key = reader.nextString();
                else if (name.equals("value")) value = reader.nextString();
                else reader.skipValue();
            }
            reader.endObject();
            if (key == null || value == null) throw new IllegalStateException("Missing required properties: key value");
            return new AbstractMap.SimpleImmutableEntry<>(key, value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A flat JSON object as a map of its string values. */
    public static Map<String, String> parseElement(JsonReader reader) {
        try {
            Map<String, String> element = new LinkedHashMap<>();
            reader.beginObject();
            while (reader.hasNext()) element.put(reader.nextName(), reader.nextString());
            reader.endObject();
            return element;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
