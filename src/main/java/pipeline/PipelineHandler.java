package pipeline;

/**
 * Stand-in for the session-recording SDK's internal pipeline handler (not on Maven Central): the type ServiceLocator hands out for the screenshot pipeline.
 */
public class PipelineHandler {
}
