/*
 * setListener accepts null, so a screen can detach its navigator from a step.
 */
package welcome

import welcome.ui.WelcomeNavigator

/** A welcome step that the welcome screen hands its navigator to. */
interface FeatureLocalStore {
    fun setListener(listener: WelcomeNavigator?)
}
