package welcome.ui

import app.image.SuspendBlock
import kotlin.coroutines.Continuation

internal class WelcomeStepTwoUiSetup(private val fragment: WelcomeStepTwoFragment) : SuspendBlock() {

    /** As the completed button's listener builds it (with the unused continuation of the compiled lambda). */
    constructor(fragment: WelcomeStepTwoFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun run() {
        // Completing the terms of use and privacy policy step is the user's consent to session recording.
        fragment.app.smartlookManager.acceptPrivacyPolicies()
        // Sends the navigator back to the first welcome step; does nothing when no listener is
        // set.
        fragment.listener?.navigateTo("Welcome")
    }
}
