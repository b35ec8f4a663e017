/*
 * Lets a welcome step move to a named step and toggle its next control.
 */
package welcome.ui

interface WelcomeNavigator {
    fun navigateTo(targetStep: String)
    fun setNextEnabled(enabled: Boolean)
}
