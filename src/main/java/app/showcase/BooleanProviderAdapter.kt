package app.showcase

// Exposes a Boolean supplier as a plain function.
class BooleanProviderAdapter(private val provider: () -> Boolean) : (() -> Boolean) {
    /**
     * Calls the supplier every time, so the result is never cached.
     */
    override fun invoke(): Boolean {
        return provider()
    }
}
