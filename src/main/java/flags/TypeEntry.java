package flags;

/**
 * The type a flag value is read as.
 */
public final class TypeEntry {
    public final String name;

    public TypeEntry(String name) {
        this.name = name;
    }
}
