// Stand-in for datatransport's CCT LogResponse under the name the first commit reads it by: how long
// the server asks the client to wait before its next upload.
package app.transportdata;

public final class ResponseBody {
    public final long nextRequestWaitMillis;

    public ResponseBody(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
