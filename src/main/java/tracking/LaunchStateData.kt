/*
 * Immutable snapshot of launch-time app and device details. fromVersion, systemName, locale and
 * the two authorization fields may be null, and every other field is required.
 */
package tracking

/**
 * As a data class, its equality and copy use all thirteen fields.
 */
data class LaunchStateData(val type: String,
                           val version: Long,
                           val fromVersion: Long?,
                           val systemName: String?,
                           val systemVersion: String,
                           val sdkVersion: String,
                           val locale: String?,
                           val photosAuthorizations: String?,
                           val notificationsAuthorization: String?,
                           val notificationChannelState: String,
                           val didCrashOnPreviousExecution: Boolean,
                           val modelName: String,
                           val fontScale: Float)
