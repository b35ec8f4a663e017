/*
 * Concatenates a prefix, an int index and a postfix, e.g. ("frame ", 3, ".png") gives "frame
 * 3.png".
 */
package app.adapters;

public final class MessageBuilder {

    public static StringBuilder build(String prefix, int index, String postFix) {
        return new StringBuilder()
                .append(prefix)
                .append(index)
                .append(postFix);
    }
}
