package app.checkout.order

import app.databinding.OrderBinding

// Função de adicionar os watchers de texto que serão acionados quando o texto do campo for alterado
internal object AddFieldTextWatchersAction : (OrderBinding) -> Unit {
    /**
     * addTextChangedListener adds rather than replaces, so each extra call puts one more watcher
     * on every field.
     */
    override fun invoke(orderBinding: OrderBinding) {
        with(orderBinding) {
            firstNameEditText.addTextChangedListener(ClearCompoundDrawableWatcher(firstNameEditText))
            lastNameEditText.addTextChangedListener(LastNameClearCompoundDrawableWatcher(lastNameEditText))
            emailEditText.addTextChangedListener(EmailClearCompoundDrawableWatcher(emailEditText))
            phoneNumberEditText.addTextChangedListener(PhoneNumberClearCompoundDrawableWatcher(phoneNumberEditText))
        }
    }
}
