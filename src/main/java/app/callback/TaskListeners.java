/*
 * Declares a generic callback that receives a finished Play services Task.
 */
package app.callback;

public interface TaskListeners<T> {

    public interface TaskListener<T> {
        void onComplete(com.google.android.gms.tasks.Task<T> result);
    }
}
