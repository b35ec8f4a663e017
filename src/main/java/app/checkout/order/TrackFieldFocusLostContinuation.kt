package app.checkout.order

// Continuação para rastrear a perda do foco nos campos de edição de informações do usuário
class TrackFieldFocusLostContinuation(
    private val fragment: OrderFragment,
    private val fieldName: String,
    private val fieldValue: String
) : suspend () -> Unit {

    /**
     * Sends the field name with its value at the moment focus was lost.
     */
    override suspend fun invoke() {
        fragment.tracker.sendShareEvent(fieldName, fieldValue)
    }
}
