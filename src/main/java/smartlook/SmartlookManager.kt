/*
 * Declares the recording controls: setup, a start gated on permission, an ungated start, pause,
 * consent acceptance, and stop with a session reset.
 */
package smartlook

/**
 * Session recording, switched by the screen_recording feature and the privacy consent;
 * SmartlookManagerImpl runs it over the session-recording SDK.
 */
interface SmartlookManager {
    fun setUp()
    fun startRecordingIfAllowed()
    fun acceptPrivacyPolicies()
    fun pauseRecording()
    fun startRecording()
    fun stopAndResetSession()
}
