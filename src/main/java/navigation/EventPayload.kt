/*
 * Carries one flag for a NavController transaction, whether it fades in and out; Builder starts it
 * at false.
 */
package navigation

/** Options of one [NavController] transaction. */
class EventPayload private constructor(val animated: Boolean) {

    class Builder {
        private var animated = false

        fun setAnimated(animated: Boolean): Builder = apply { this.animated = animated }

        fun build(): EventPayload = EventPayload(animated)
    }
}
