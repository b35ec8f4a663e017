/*
 * One method: callers pass an integer code with a payload and read back the handler count.
 */
package events

/** Receives events; returns how many handlers took the event (0 when none did). */
interface EventSink {
    fun dispatch(code: Int, payload: EventPayload): Int
}
