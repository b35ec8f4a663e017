/*
 * Each client returns a Task already completed with the id it was built with, so its own lookup
 * neither waits nor fails. delegate links clients into a chain that callers walk.
 */
package appset;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Hands out the app-set id; a failed lookup through one client is retried through its delegate
 * (see PhotoRepository.then).
 */
public class AppSetIdClient {
    public final AppSetIdClient delegate;
    private final String appSetId;

    public AppSetIdClient(String appSetId, AppSetIdClient delegate) {
        this.appSetId = appSetId;
        this.delegate = delegate;
    }

    public Task<String> getAppSetIdInfo() {
        return Tasks.forResult(appSetId);
    }
}
