// Stand-in for Firebase Remote Config's internal ConfigStorageClient (not on Maven Central): the
// app-private file that one kind of config values is kept in.
package app.configcache;

import android.content.Context;

public final class FileHandle {
    public final Context context;
    public final String fileName;

    public FileHandle(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
