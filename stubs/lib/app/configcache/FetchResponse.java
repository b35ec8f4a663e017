// Stand-in for Firebase Remote Config's internal ConfigContainer (Remote Config is not on Maven
// Central): of a fetched or activated config, the A/B Testing experiments it carries.
package app.configcache;

import org.json.JSONArray;

public final class FetchResponse {
    public final JSONArray entries;

    public FetchResponse(JSONArray entries) {
        this.entries = entries;
    }
}
