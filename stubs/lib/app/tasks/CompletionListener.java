// Stand-in for a Play services task continuation (com.google.android.gms.tasks.Continuation) under
// the name the first commit uses: maps a completed task to a result.
package app.tasks;

public interface CompletionListener {
    Object onComplete(Flow flow);
}
