package events

/** The data an event carries to its [EventSink]. */
interface EventPayload
