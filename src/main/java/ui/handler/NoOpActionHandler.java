/*
 * Action handler that accepts any non-null request and does nothing; a null request throws
 * NullPointerException.
 */
package ui.handler;

import java.util.Objects;

import action.ActionHandler;
import action.ActionRequest;

public final class NoOpActionHandler implements ActionHandler {
    public static final NoOpActionHandler instance = new NoOpActionHandler();

    @Override
    public void handle(ActionRequest actionRequest) {
        Objects.requireNonNull(actionRequest);
    }
}
