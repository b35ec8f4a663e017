/*
 * Suspends only to report an app start through the target fragment's tracker.
 */
package welcome.ui

class WelcomeStepOneRequestJob(private val target: WelcomeStepOneFragment) {
    suspend fun fire() {
        target.tracker.sendAppStart()
    }


}
