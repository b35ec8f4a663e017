/*
 * Implementations get each request through the single method handle.
 */
package action;

/** Carries out {@link ActionRequest}s. */
public interface ActionHandler {
    void handle(ActionRequest actionRequest);
}
