package app.checkout.order

import app.databinding.OrderBinding

// Função de configurar as ações que devem ser executadas quando o foco de um campo é alterado
class SetFieldFocusListenersAction(private val fragment: OrderFragment) : (OrderBinding) -> Unit {
    /**
     * Setting onFocusChangeListener replaces any listener already on the field, so running this
     * again does not stack listeners.
     */
    override fun invoke(orderBinding: OrderBinding) {
        with(orderBinding) {
            firstNameEditText.apply {
                // Each listener gets the field itself, so it can read or change that field when
                // focus changes.
                onFocusChangeListener = FirstNameFocusListener(fragment, this)
            }
            lastNameEditText.apply {
                onFocusChangeListener = LastNameFocusListener(fragment, this)
            }
            phoneNumberEditText.apply {
                onFocusChangeListener = PhoneNumberFocusListener(fragment, this)
            }
            emailEditText.apply {
                onFocusChangeListener = EmailFocusListener(fragment, this)
            }
        }
    }
}
