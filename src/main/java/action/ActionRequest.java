package action;

/** A request for an action, handed to an {@link ActionHandler}. */
public interface ActionRequest {
}
