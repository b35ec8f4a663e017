/*
 * Abstract base that stores a request's url, status code, query list, filter list and enabled flag
 * as given.
 */
package filter;

import java.util.List;

import result.Filter;
import result.Query;

import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkRequest {
    public final String url;
    public final int statusCode;
    public final List<Query> queries;
    public final List<Filter> filters;
    public final boolean enabled;

    public NetworkRequest(String url, int statusCode, List<Query> queries, List<? extends Filter> filters, boolean enabled) {
        // A null url throws before any field is set, while null lists are accepted.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.statusCode = statusCode;
        this.queries = queries;
        this.filters = (List<Filter>) filters;
        this.enabled = enabled;
    }
}
