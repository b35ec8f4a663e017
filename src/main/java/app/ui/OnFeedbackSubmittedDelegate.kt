/*
 * Carries no data: the host learns only that sending is done.
 */
package app.ui

/** The screen that hosts the feedback dialog; told once the feedback was sent. */
interface OnFeedbackSubmittedDelegate {
    fun onDone()
}
