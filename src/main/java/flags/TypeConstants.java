package flags;

/**
 * The flag value types; integers are the default.
 */
public final class TypeConstants {
    public static final TypeEntry defaultType = new TypeEntry("long");

    private TypeConstants() {
    }
}
