// Stand-in for the parser of CCT upload responses: reads the JSON body with the library's own
// LogResponse.fromJson.
package app.transportdata;

import com.google.android.datatransport.cct.internal.LogResponse;

import java.io.IOException;
import java.io.Reader;

public final class JsonParser {
    private JsonParser() {
    }

    public static ResponseBody parse(Reader reader) throws IOException {
        return new ResponseBody(LogResponse.fromJson(reader).getNextRequestWaitMillis());
    }
}
