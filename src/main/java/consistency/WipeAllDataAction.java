/*
 * Runs as a coroutine block that deletes the smartlook folder under the app's files directory. It
 * returns Unit without suspending, and does not keep the completion it is given.
 */
package consistency;

import java.io.File;

import app.reflect.ReflectionHelper;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the session-recording SDK's internal wipe coroutine (not on Maven Central): the
 * block SdkFacade.setup2 launches to delete the files older SDK versions left in the app's storage.
 */
public final class WipeAllDataAction implements Function2<Object, Continuation<? super kotlin.Unit>, Object> {
    public WipeAllDataAction(Continuation<?> completion) {
    }

    @Override
    public Object invoke(Object scope, Continuation<? super kotlin.Unit> continuation) {
        File dir = new File(ReflectionHelper.applicationProvider.get().getFilesDir(), "smartlook");
        deleteRecursively(dir);
        return kotlin.Unit.INSTANCE;
    }

    private static void deleteRecursively(File file) {
        // Deletion is depth-first because File.delete fails on a non-empty directory. listFiles
        // gives null for a plain file or a missing path, which ends the recursion, and failed
        // deletes are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        file.delete();
    }
}
