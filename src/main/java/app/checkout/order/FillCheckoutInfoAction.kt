/*
 * Copies the first name, last name, email and phone number from the held checkout info into the
 * matching edit texts of the binding, one setText call per field.
 */
package app.checkout.order

import app.databinding.OrderBinding
import com.quarera.photoprint.model.UserCheckoutInfoDomainModel

// Função de preencher as informações do usuário para checkout
internal class FillCheckoutInfoAction(val info: UserCheckoutInfoDomainModel) : (OrderBinding) -> Unit {
    override fun invoke(orderBinding: OrderBinding) {
        orderBinding.firstNameEditText.setText(info.firstName)
        orderBinding.lastNameEditText.setText(info.lastName)
        orderBinding.emailEditText.setText(info.email)
        orderBinding.phoneNumberEditText.setText(info.phoneNumber)
    }
}
