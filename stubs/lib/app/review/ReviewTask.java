// Stand-in for the completed Play review task (com.google.android.gms.tasks.Task) as the in-app
// review callback sees it: whether the review flow succeeded.
package app.review;

import com.google.android.gms.tasks.Task;

public final class ReviewTask {
    private final Task<?> task;

    public ReviewTask(Task<?> task) {
        this.task = task;
    }

    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
