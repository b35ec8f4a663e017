/*
 * A single shared, memberless instance, DEFAULT; the private constructor keeps any other from
 * being made.
 */
package display;

/**
 * Stand-in for the session-recording SDK's internal screen description (not on Maven Central): the default PipelineFactory passes on.
 */
public final class Screen {


    public static final Screen DEFAULT = new Screen();

    private Screen() {
    }
}
