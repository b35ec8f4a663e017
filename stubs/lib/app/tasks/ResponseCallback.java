// Stand-in for the success/failure callback that a completed task's outcome is handed to (internal
// to the Firebase libraries, not public API).
package app.tasks;

public interface ResponseCallback {
    void onSuccess(Object result);

    void onFailure(Exception exception);
}
