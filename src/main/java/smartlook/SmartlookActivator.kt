/*
 * Forwards to the manager: activate asks it to start only when allowed, and deactivate pauses it;
 * neither checks the current state.
 */
package smartlook

/**
 * Turns recording on or off for FeaturesHelper when the session-recording feature is available or
 * not.
 */
class SmartlookActivator(private val smartlookManager: SmartlookManager) {

    fun activate() = smartlookManager.startRecordingIfAllowed()

    fun deactivate() = smartlookManager.pauseRecording()
}
