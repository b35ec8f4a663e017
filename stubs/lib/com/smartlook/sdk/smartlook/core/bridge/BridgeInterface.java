// Stand-in for the session-recording SDK's com.smartlook.sdk.smartlook.core.bridge.BridgeInterface
// (not on Maven Central): the hook a cross-platform bridge registers to hand wireframe data to the SDK.
package com.smartlook.sdk.smartlook.core.bridge;

import com.smartlook.sdk.smartlook.core.bridge.model.WireframeData;

public interface BridgeInterface {
    WireframeData obtainWireframeData();
}
