package app.settings

/** The app's stored settings: its key-value preferences. */
typealias Settings = app.common.PreferencesStore
