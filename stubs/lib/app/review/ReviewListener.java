// Stand-in for the Play services completion listener (com.google.android.gms.tasks.OnCompleteListener)
// of the in-app review flow, under the name the first commit uses: it is one, so it can be added to
// the review task directly.
package app.review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public interface ReviewListener extends OnCompleteListener<Void> {
    void onReviewComplete(ReviewTask task);

    @Override
    default void onComplete(Task<Void> task) {
        onReviewComplete(new ReviewTask(task));
    }
}
