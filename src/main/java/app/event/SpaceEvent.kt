/*
 * Closed set of space events: empty, idle, or freed with an optional session id.
 */
package app.event

sealed class SpaceEvent {

    object Empty : SpaceEvent()

    data class SpaceWasFreed(val sessionId: String?) : SpaceEvent()

    object Idle : SpaceEvent()
}
