/*
 * Holds one mutable bridge reference that callers set and read directly.
 */
package app.bridge;

import com.smartlook.sdk.smartlook.core.bridge.BridgeInterface;

public final class BridgeHolder {
    public BridgeInterface bridge;
}
