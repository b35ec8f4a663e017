// Stand-in for datatransport's CCT backend (com.google.android.datatransport.cct.CctTransportBackend,
// whose request and response types are not public): the data encoder and read timeout the upload
// uses, and the request and response of one upload.
package app.transport;

import app.encoding.ObjectEncoder;
import app.transportdata.EventBatch;

import java.net.URL;

public final class CctTransportBackend {
    public final ObjectEncoder dataEncoder;
    public final int readTimeout;

    public CctTransportBackend(ObjectEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }

    /** One upload: where to, the API key (may be null) and the batch. */
    public static final class HttpRequest {
        public final URL url;
        public final String apiKey;
        public final EventBatch requestBody;

        public HttpRequest(URL url, EventBatch requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /** The outcome: status code, redirect target (for 301, 302, 307) and the server's wait hint. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
