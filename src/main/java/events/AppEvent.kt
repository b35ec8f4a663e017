package events

/** An app-wide event, posted to AppState.events. */
interface AppEvent
