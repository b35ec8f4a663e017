/*
 * Turns the dotted numeric part into an int array and keeps the full text for display, while
 * ordering uses only the array.
 */
package version;

/**
 * Stand-in for the session-recording SDK's internal version type (not on Maven Central): a dotted
 * version such as "1.8.7-native", compared part by part; a suffix after '-' is ignored.
 */
public final class Version implements Comparable<Version> {
    private final int[] parts;
    private final String text;

    private Version(int[] parts, String text) {
        this.parts = parts;
        this.text = text;
    }

    /** Throws NumberFormatException when a part is not a number. */
    public static Version parse(String text) {
        // Only the text before the first '-' is parsed, so a leading '-' leaves an empty core, and
        // parseInt throws on the empty piece.
        String core = text.split("-", 2)[0];
        String[] pieces = core.split("\\.");
        int[] parts = new int[pieces.length];
        for (int i = 0; i < pieces.length; i++) parts[i] = Integer.parseInt(pieces[i]);
        return new Version(parts, text);
    }

    @Override
    public int compareTo(Version other) {
        // Missing trailing parts count as 0, so 1.8 equals 1.8.0, and parts compare as numbers, so
        // 1.10 ranks above 1.9.
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) return Integer.compare(a, b);
        }
        return 0;
    }

    @Override
    public String toString() {
        // Returns the text as given, suffix included, even though comparisons ignore the suffix.
        return text;
    }
}
