package logmessages;

/**
 * Stand-in for the session-recording SDK's internal log message helper (not on Maven Central):
 * joins a message, a separator text, a value and a closing character, as in
 * "message, [logAspect: MANDATORY]".
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String build(String message, String separator, Object value, char end) {
        return message + separator + value + end;
    }
}
