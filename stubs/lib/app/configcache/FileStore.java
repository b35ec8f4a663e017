// Stand-in for Firebase Remote Config's internal ConfigCacheClient (not on Maven Central): the
// pending or completed read of one config file, and that file. Both are set by whoever backs the
// cache with a file; a cache with no file has neither.
package app.configcache;

import com.google.android.gms.tasks.Task;

public class FileStore {
    public Task<FetchResponse> pendingTask;
    public FileHandle fileHandle;
}
