// Stand-in for the session-recording SDK's lazy log message (R8 name h7.a_2; not served under this
// name): the message is built only when it is logged.
package h7;

public final class a_2 {
    private a_2() {
    }

    /** Builds the log message. */
    public interface a_3 {
        String a();
    }
}
