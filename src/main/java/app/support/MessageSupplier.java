/*
 * Builds a debug message lazily from two stored values, read according to kind. Kind 0 formats an
 * encoder name and description, kind 1 passes two strings to a Smartlook formatter, and any other
 * kind treats the values as a sensitivity and a class array.
 */
package app.support;

import com.smartlook.sdk.smartlook.SmartlookBase;
import com.smartlook.sdk.smartlook.core.video.sensitivity.model.SmartlookSensitivity;

import logging.DebugLog;

public final class MessageSupplier implements DebugLog.LazyMessage {
    public final int kind;
    public final Object first;
    public final Object second;

    public MessageSupplier(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final String message() {
        // The casts run only when message() is called, so a pair of values that does not fit the
        // kind fails here with ClassCastException rather than at construction.
        switch (this.kind) {
            default: {
                return SmartlookBase.W((SmartlookSensitivity)this.first, (Class[])this.second);
            }
            case 1: {
                return SmartlookBase.T((String)this.first, (String)this.second);
            }
            case 0: 
        }
        return new StringBuilder().append("Find avc encoder returning: encoderName = ").append((String)this.first).append(", encoderToString = ").append((String)this.second).toString();
    }
}
