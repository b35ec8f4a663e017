/*
 * Only two values exist; sensor degrees are folded into one of them.
 */
package orientation;

/**
 * Stand-in for the session-recording SDK's internal device orientation (not on Maven Central).
 */
public enum DeviceOrientation {
    PORTRAIT, LANDSCAPE
}
