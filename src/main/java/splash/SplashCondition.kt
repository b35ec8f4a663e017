package splash

/**
 * Polled before each frame while the splash screen is held on screen.
 */
interface SplashCondition {
    /**
     * @return `true` to continue showing the Splash Screen, `false` otherwise.
     */
    fun shouldKeepOnScreen(): Boolean
}
