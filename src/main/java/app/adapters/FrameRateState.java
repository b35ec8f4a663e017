/*
 * Static volatile fields share the frame rate across threads; fpsUnset starts true and fps null
 * until one is given.
 */
package app.adapters;

/**
 * Stand-in for the session-recording SDK's internal frame-rate state (not on Maven Central): the
 * frame rate set up by SdkFacade.setup2, and whether none was given (the stored one is then used).
 */
public final class FrameRateState {
    public static volatile boolean fpsUnset = true;
    public static volatile Integer fps;

    private FrameRateState() {
    }
}
