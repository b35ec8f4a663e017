package model;

/**
 * Stand-in for Crashlytics' internal report file entry
 * (com.google.firebase.crashlytics.internal.model.CrashlyticsReport.FilesPayload.File, whose
 * constructor is not public): a file name and its contents.
 */
public final class FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents, Object unused) {
        this.filename = filename;
        this.contents = contents;
    }
}
