package welcome.ui

class WelcomeStepTwoUiSetup(private val fragment: WelcomeStepTwoFragment) {
    fun run() {
        // Sends the navigator back to the first welcome step; does nothing when no listener is
        // set.
        fragment.listener?.navigateTo("Welcome")
    }

}
