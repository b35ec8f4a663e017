// Stand-in for the datatransport client metrics (R8 name d7.c_2; not served under this name): the
// reasons an event can be dropped.
package d7;

public final class c_2 {
    private c_2() {
    }

    public enum a_2 {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
