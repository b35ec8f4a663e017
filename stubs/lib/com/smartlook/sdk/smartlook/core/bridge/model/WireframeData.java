// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.core.bridge.model.WireframeData
// (not on Maven Central): a wireframe a bridge hands over as JSON.
package com.smartlook.sdk.smartlook.core.bridge.model;

public final class WireframeData {
    public final String json;

    public WireframeData(String json) {
        this.json = json;
    }
}
