/*
 * A static factory with a private constructor; each call returns a new builder that already holds
 * start.
 */
package text;

/**
 * A StringBuilder started with a text, as the compiled Kotlin string templates of the library
 * copies build their messages (app/support/*).
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
