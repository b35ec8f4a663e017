// Stand-in for a completed Play services task (com.google.android.gms.tasks.Task) under the name the
// first commit uses: whether it succeeded, its result, and its failure.
package app.tasks;

public interface Flow {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
