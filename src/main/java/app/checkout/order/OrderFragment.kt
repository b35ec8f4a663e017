/*
 * Runs a checkout bottom sheet that collects the buyer's name, e-mail, phone number, pickup store
 * and an optional coupon, shows the order total, and places the order through OrderViewModel.
 * onAttach gets three activity-scoped view models. initViews fills item count and price from the
 * cart and wires the form's listeners. setupListeners attaches observers to the order view model's
 * state streams, and each observer writes to the binding. Prices flow from unitPrice, the coupon
 * state and the extra copies count into formatPrice, and every observer that changes one of them
 * redraws the total, unit price and coupon lines. The symbol field is only assigned in initViews,
 * so a price observer that runs before it throws.
 */
package app.checkout.order

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarera.photoprint.domain.model.CouponDomainModel
import com.quarera.photoprint.model.UserCheckoutInfoDomainModel
import com.quarera.photoprint.model.UserCheckoutStoreDomainModel
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil.PhoneNumberFormat

import app.cart3.Currency
import app.cart5.SharedCartViewModel
import app.cart5.SharedCartViewModel.SharedCartViewModelFactory
import app.databinding.OrderBinding
import app.adapters.DispatchCallback
import app.cart5.ResultObserver
import app.products.ProductUtils
import app.image.Result
import app.image.ViewProvider
import app.image.launchOnUi
import logging.Logger2
import app.showcase.ShowcaseCheckoutListener
import app.showcase.ShowcaseSubmitListener
import app.survey.SharedSurveyViewModel
import app.survey.SharedSurveyViewModel.SharedSurveyViewModelFactory
import app.ui.ActionClickListener
import app.ui.BackClickListener
import app.ui.BaseViewFragment
import app.util.MiscUtils.reobserve
import app.validation.PhoneValidation
import java.util.Locale

class OrderFragment : BaseViewFragment(), ViewProvider<OrderBinding> {

    /**
     * Owns the view binding; createView, requireBinding and withBinding below all delegate to this
     * holder.
     */
    val bindingHolder = ViewBindingHolderImpl<OrderBinding>()

    /**
     * Tells the base fragment that this screen is shown as a bottom sheet.
     */
    override fun isBottomSheet() = true

    /**
     * Copies saved checkout details back into the form fields. The pickup store and store name are
     * not fields of the model: they come from the extension properties near the end of the class,
     * which read the order view model's selected store.
     */
    val checkoutInfoObserver = Observer<UserCheckoutInfoDomainModel> { model ->
        val binding = requireBinding()

        binding.firstNameEditText.setText(model.firstName)
        binding.lastNameEditText.setText(model.lastName)
        binding.emailEditText.setText(model.email)
        binding.phoneNumberEditText.setText(model.phoneNumber)
        binding.orderCouponEditText.setText(model.couponCode)

        // Runs only when a store is selected; with no store the placeholder and container keep
        // whatever visibility they already had.
        model.pickupStoreAddress?.also {
            binding.orderPickupStoreAddressPlaceholder.isVisible = false
            binding.orderPickupStoreAddressContainerLayout.isVisible = true
            binding.orderStoreStreetAddressTextView.text = it.numberAndStreetName
            binding.orderStoreCityAndZipCodeTextView.text = it.shortenedAddress
        }

        // Capitalises the first letter of the brand and passes the rest as the second format
        // argument; for example "market" gives "M" and "arket".
        model.storeName?.take(1)?.also {
            binding.orderTitleTextView.text = getString(
                R.string.store_name,
                it.replaceFirstChar { c -> c.uppercase() },
                model.storeName?.substring(1)
            )
        }
    }

    /**
     * Handles a new count of extra copies. It shows the stepper's quantity and decrease button,
     * then refreshes the total, unit price and coupon lines.
     */
    val copiesObserver = Observer<Result<Int>> { result ->
        val binder = requireBinding()
        when (result) {
            is Result.Success -> {
                binder.orderStepperLayout.setQuantity(
                    result.data.toString()
                )
                binder.orderStepperLayout.showDecreaseButton()
                binder.orderStepperLayout.quantityTextView?.isVisible = true
                binder.orderCopiesItemsTextView.run {
                    text = resources.getQuantityString(
                        R.plurals.items_copy,
                        result.data ?: defaultCount,
                        result.data
                    )
                    isVisible = true
                }
                // The total comes from orderManager.extraCopiesCount through getTotalItems, not
                // from result.data, so it is only correct once the order manager holds the same
                // count.
                val newPrice = formatPrice()
                binder.orderTotalPriceTextView.text = getString(
                    R.string.items_currency_and_price,
                    symbol,
                    newPrice
                )
                updateUnitPriceView()
                updateCouponView()
            }
            else -> {
                // Any state other than Success is only logged, and the views keep their previous
                // values.
                Logger2.logger.log("$result not handled")
            }
        }
    }

    /**
     * Shows the chosen store's name and address. Failure or empty data leaves the store section
     * unchanged.
     */
    val storeObserver = Observer<Result<UserCheckoutStoreDomainModel>> { result ->
        val binder = requireBinding()
        if (result is Result.Success) {
            result.data.store?.let { store ->
                binder.orderPickupStoreAddressPlaceholder.isInvisible = true
                binder.orderPickupStoreAddressContainerLayout.isVisible = true
                binder.orderStoreStreetAddressTextView.text = store.name
                binder.orderStoreCityAndZipCodeTextView.text = store.address
            }
        }
    }

    /**
     * The Long in the pair is divided by 100 before it is stored as unitPrice. The total and
     * unit price are then recomputed from that value.
     */
    val priceObserver = Observer<Result<Pair<Boolean, Long>>> { result ->
        val binder = requireBinding()
        when (result) {
            is Result.Success -> {
                // requireNotNull throws IllegalArgumentException if the pair is missing, and the
                // Boolean is not read. For example 1250 becomes 12.5, and with two extra copies
                // formatPrice then gives "37.50", unless a coupon's discounted total applies.
                sharedOrderViewModel.unitPrice = requireNotNull(result.data).second / 100.0
                val newPrice = formatPrice()
                binder.orderTotalPriceTextView.text = getString(
                    R.string.items_currency_and_price,
                    symbol,
                    newPrice
                )
                updateUnitPriceView()
                // The "want more" label always uses the plural form for defaultCount (0), whatever
                // the current copies count is.
                binder.orderWantMoreTextView.run {
                    text = resources.getQuantityString(
                        R.plurals.items_copy,
                        defaultCount,
                        defaultCount
                    )
                }
            }
            is Result.Failure -> {
                // errors are reported elsewhere
            }
            else -> {
                Logger2.logger.log("$result not handled")
            }
        }
    }

    companion object {
        /**
         * Threshold used by setCopiesCount: only a count above it updates the stepper views. It is
         * also the fallback plural count.
         */
        const val defaultCount = 0
        const val INIT_MARKER = 0
    }

    /**
     * Drives the coupon status row from the order result. Progress hides the whole row and the
     * coupon title, and Failure swaps in the error icon and error text.
     */
    val orderResultObserver = Observer<Result<String>> { result ->
        val binding = requireBinding()
        when (result) {
            is Result.Success -> {
                binding.orderCouponStatusIconImageView.isVisible = true
                binding.orderCouponStatusTextView.isVisible = true
                binding.orderCouponAppliedContainer.isVisible = true
            }
            is Result.Failure -> {
                binding.orderCouponStatusIconImageView.run {
                    setImageResource(R.drawable.exclamation_mark_circle)
                    isVisible = true
                }
                binding.orderCouponStatusTextView.run {
                    setText(R.string.coupon_error)
                    isVisible = true
                }
                binding.orderCouponAppliedContainer.isVisible = true
            }
            is Result.Progress -> {
                binding.orderCouponStatusIconImageView.isVisible = false
                binding.orderCouponStatusTextView.isVisible = false
                binding.orderCouponAppliedContainer.isVisible = false
                binding.orderCouponTitleTextView.isVisible = false
            }
            else -> Unit
        }
    }

    /**
     * Delivered when an order attempt fails. The form is unlocked again, undoing disableViews from
     * placeOrder, before the message is shown.
     */
    val errorMessageObserver = Observer<String> { message ->
        enableViews()
        showError(message)
    }

    /**
     * Shows the coupon request's state. Progress shows a spinner and disables the apply button so
     * the code cannot be sent twice.
     */
    val couponObserver = Observer<Result<CouponDomainModel>> { result ->
        requireBinding().run {
            when (result) {
                is Result.Progress -> {
                    orderCouponProgressView.isVisible = true
                    orderApplyCouponButton.isEnabled = false
                }
                is Result.Success -> {
                    // Success locks the coupon and checkout sections and hides the terms text
                    // while the discount is shown.
                    orderCouponStatusIconImageView.isVisible = true
                    orderCouponStatusTextView.isVisible = true
                    orderCouponAppliedContainer.isVisible = true
                    orderCouponProgressView.isVisible = false

                    orderApplyCouponButton.isEnabled = false
                    orderCouponContainerLayout.isEnabled = false
                    orderCheckoutLinearLayout.isEnabled = false

                    orderTermsOfUseAndPrivacyPolicyTextView.isInvisible = true
                }
                is Result.Failure -> {
                    orderCouponStatusIconImageView.run {
                        setImageResource(R.drawable.exclamation_mark_circle)
                        isVisible = true
                    }
                    orderCouponStatusTextView.run {
                        setText(R.string.coupon_error)
                        isVisible = true
                    }
                    orderCouponAppliedContainer.isVisible = true
                    orderCouponProgressView.isVisible = false
                    // Failure re-enables the apply button so the user can try again; requestLayout
                    // and invalidate make it redraw in its enabled state.
                    orderApplyCouponButton.isEnabled = true
                    orderApplyCouponButton.requestLayout()
                    orderApplyCouponButton.invalidate()
                    ResultObserver(this@OrderFragment, 2).onChanged(result) // the error dialog, or the network notice
                }
                else -> Unit
            }
            // Runs for every state, so the discount line follows couponState: it is shown while
            // coupon data exists and hidden when there is none.
            updateCouponView()
        }
    }

    /**
     * The three view models are assigned in onAttach; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedOrderViewModel: OrderViewModel
    lateinit var sharedCartViewModel: SharedCartViewModel
    lateinit var sharedSurveyViewModel: SharedSurveyViewModel
    /**
     * Currency symbol used in every price label, taken from the cart total in initViews.
     */
    lateinit var symbol: String

    /**
     * Passes the visibility flag to the cart and survey fetches. The order view model is notified
     * on every change, whether the sheet is shown or hidden.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        sharedCartViewModel.fetchCart(visible)
        sharedOrderViewModel.onBecomeVisible()
        sharedSurveyViewModel.fetchSurvey(visible)
    }

    /**
     * Each state is observed through reobserve, so setting the listeners up again registers no
     * observer twice.
     */
    override fun setupListeners() {
        sharedOrderViewModel.orderResult.reobserve(this, orderResultObserver)
        sharedOrderViewModel.checkoutInfo.reobserve(this, checkoutInfoObserver)
        sharedOrderViewModel.storeState.reobserve(this, storeObserver)
        sharedOrderViewModel.priceState.reobserve(this, priceObserver)
        sharedOrderViewModel.copiesState.reobserve(this, copiesObserver)
        sharedOrderViewModel.couponState.reobserve(this, couponObserver)
        sharedOrderViewModel.errorMessage.reobserve(this, errorMessageObserver)
        // orderResult has two observers: orderResultObserver above for the coupon row, and
        // DispatchCallback.
        sharedOrderViewModel.orderResult.observe(this, DispatchCallback(this, 3))
    }

    /**
     * Sets up the form once the binding exists. Values read here are the cart's current snapshots,
     * so a null item count or total leaves those labels at their layout defaults.
     */
    override fun initViews() {
        requireBinding {
            val totalNumberItems = sharedCartViewModel.cartManager.itemCount.value
            if (totalNumberItems != null) {
                orderTotalNumberItemsTextView.text = resources.getQuantityString(
                    R.plurals.items_quantity,
                    totalNumberItems,
                    totalNumberItems
                )
            }

            val pricePair: Pair<Double, Currency>? =
                sharedCartViewModel.cartManager.totalState.value

            if (pricePair != null) {
                val price = pricePair.first.toDouble()

                val currency = pricePair.second

                // The cart total is stored as unitPrice until priceObserver replaces it with the
                // per-unit price from the order view model.
                sharedOrderViewModel.unitPrice = price
                // The only place symbol is assigned; without a cart total it stays unset.
                symbol = currency.symbol

                val newPrice = formatPrice()
                orderTotalPriceTextView.text = getString(
                    R.string.items_currency_and_price,
                    symbol,
                    newPrice
                )
                updateUnitPriceView()
            }

            with(orderStepperLayout) {
                // The stepper starts with its quantity and decrease button hidden; copiesObserver
                // and setCopiesCount show them once there are extra copies.
                quantityTextView?.isVisible = false
                decreaseQuantityButton?.isVisible = false
                setOnIncreaseClicked(IncrementRetryAction(this@OrderFragment))
                setOnDecreaseClicked(SetupStoreAction(this@OrderFragment))
            }

            orderBackContainerLayout.setOnClickListener(BackClickListener(this@OrderFragment))
            requireBinding(AddFieldTextWatchersAction)
            // Formats digits as they are typed, using US phone number conventions.
            phoneNumberEditText.addTextChangedListener(
                PhoneNumberFormattingTextWatcher("US")
            )

            // Tapping the chosen store's address opens ScreenClickListener with this fragment.
            orderPickupStoreAddressContainerLayout.setOnClickListener(ScreenClickListener(this@OrderFragment))

            orderSelectStoreLayout.setOnClickListener(ShowcaseCheckoutListener(this@OrderFragment, 4))
            orderPlaceOrderButton.setOnClickListener { placeOrder() }

            val termsOfUseString =
                SpannableString(resources.getString(R.string.checkout_terms_of_use_and_policy_part_one))
            val policyString =
                SpannableString(resources.getString(R.string.checkout_terms_of_use_and_policy_part_two))

            val termsOfUseClickableSpan = TermsOfUseSpan(this@OrderFragment)
            val privacyPolicyClickableSpan = PrivacyPolicyClickableSpan(this@OrderFragment)

            // the first 12 characters link to the terms of use, the text from index 16 to the privacy policy
            policyString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            policyString.setSpan(
                termsOfUseClickableSpan,
                0,
                12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            policyString.setSpan(
                StyleSpan(Typeface.BOLD),
                16,
                policyString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            policyString.setSpan(
                privacyPolicyClickableSpan,
                16,
                policyString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Joins the plain first part, a space and the styled second part. LinkMovementMethod
            // is needed for the ClickableSpans to receive taps.
            orderTermsOfUseAndPrivacyPolicyTextView.run {
                text = TextUtils.concat(
                    termsOfUseString,
                    " ",
                    policyString
                )
                movementMethod = LinkMovementMethod.getInstance()
            }

            app.tracker.track("wcywqs")
            // importantForAutofill and setAutofillHints exist only from API 26, so each field is
            // marked for autofill only on those versions.
            if (Build.VERSION.SDK_INT >= 26) {
                firstNameEditText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                firstNameEditText.setAutofillHints("personGivenName")
            }
            if (Build.VERSION.SDK_INT >= 26) {
                lastNameEditText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                lastNameEditText.setAutofillHints("personFamilyName")
            }
            if (Build.VERSION.SDK_INT >= 26) {
                emailEditText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                emailEditText.setAutofillHints("emailAddress")
            }
            if (Build.VERSION.SDK_INT >= 26) {
                phoneNumberEditText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                phoneNumberEditText.setAutofillHints("phone")
            }

            this@OrderFragment.launchOnUi(CheckoutEventCoroutine(this@OrderFragment))
            requireBinding(SetFieldFocusListenersAction(this@OrderFragment))
            // The coupon section is shown only when feature type 2 is enabled. If the order view
            // model already has a non-empty storeKey, the coupon input opens straight away instead
            // of waiting for the add button.
            if (app.features().isTypeEnabled(2)) {
                val binding = requireBinding()
                binding.orderCouponContainerLayout.isVisible = true
                binding.addCouponButton.setOnClickListener(ShowcaseSubmitListener(this@OrderFragment, 3))
                val storeKey = sharedOrderViewModel.storeKey
                if (!storeKey.isNullOrEmpty()) {
                    showCouponInput()
                }
            }
        }
    }

    /**
     * Returns the amount the coupon saves on the whole order: (total - discountedTotal) times the
     * item count. For example 5.00 and 4.00 with 3 items gives "3.00". It returns null when there
     * is no coupon data.
     */
    fun formatDiscountedTotal(): String? {
        return sharedOrderViewModel.couponState.value?.data?.orderPrice?.run {
            val discountedTotalPrice =
                ((total - discountedTotal) * getTotalItems())
            String.format(Locale.US, "%.2f", discountedTotalPrice)
        }
    }

    /**
     * Checks the phone field's current text. The argument is only carried into the returned
     * PhoneValidation, so the text that is checked is always the field's text. Empty, invalid and
     * unparseable input each put the error icon at the end of the field.
     */
    fun validatePhoneNumber(string: String): PhoneValidation {
        val editable = requireBinding().phoneNumberEditText.text
        val strVal = editable.toString()
        if (strVal.isBlank()) {
            requireBinding().phoneNumberEditText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.exclamation_mark_circle,
                0
            )
            return PhoneValidation.Empty(string)
        }
        val phoneUtil = PhoneNumberUtil.createInstance(requireContext())
        try {
            // With "US" as the default region, a number typed without a leading + and country code
            // is read as a US number.
            val phoneNumber = phoneUtil.parse(strVal, "US")
            return if (phoneUtil.isValidNumber(phoneNumber)) {
                // INTERNATIONAL format adds the country code, for example "+1 650-253-0000"; this
                // string is what placeOrder saves.
                val formattedNumber = phoneUtil.format(phoneNumber, PhoneNumberFormat.INTERNATIONAL)
                Logger2.logger.log("formattedPhoneNumber $formattedNumber")
                PhoneValidation.Valid(string, formattedNumber)
            } else {
                Logger2.logger.log("phone number is not valid : $strVal")
                requireBinding().phoneNumberEditText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.exclamation_mark_circle,
                    0
                )
                PhoneValidation.Invalid(string)
            }
        } catch (e: NumberParseException) {
            Logger2.logger.logError(e.stackTraceToString())
            FirebaseCrashlytics.getInstance().recordException(e)
            requireBinding().phoneNumberEditText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.exclamation_mark_circle,
                0
            )
            return PhoneValidation.Invalid(string)
        }
    }

    /**
     * The extra copies plus the base copy, so 0 extra copies means 1 item.
     */
    fun getTotalItems(): Int {
        return sharedOrderViewModel.orderManager.extraCopiesCount + 1
    }

    /**
     * Returns the total shown to the user as text with two decimals. Locale.US keeps the dot as
     * the decimal separator on every device locale. When coupon data is present and unit is false,
     * the coupon's discountedTotal is multiplied by the item count. For example, 4.00 with 3 items
     * gives "12.00". Otherwise unitPrice is used: per unit when unit is true, or times the
     * item count. For example, 3.5 with 3 items gives "10.50".
     */
    fun formatPrice(
        withSalePrice: Boolean = true,
        unit: Boolean = false
    ): String {
        val couponValue =
            sharedOrderViewModel.couponState.value?.data?.orderPrice?.discountedTotal
        val numberOfItems = getTotalItems()
        // withSalePrice = false, or unit = true, skips the coupon and falls back to unitPrice.
        val newPrice = if (withSalePrice && couponValue != null && !unit)
            (couponValue * numberOfItems)
                .let {
                    String.format(Locale.US, "%.2f", it)
                }
        else
            if (unit)
                String.format(Locale.US, "%.2f", sharedOrderViewModel.unitPrice)
            else
                String.format(Locale.US, "%.2f", sharedOrderViewModel.unitPrice * numberOfItems)
        return newPrice
    }

    /**
     * Reads the form into a checkout model. The e-mail is trimmed and the names are not.
     */
    fun buildCheckoutInfo(forCheckout: Boolean): UserCheckoutInfoDomainModel {
        val binding = requireBinding()
        val firstName = binding.firstNameEditText.text.toString()
        val lastName = binding.lastNameEditText.text.toString()
        val email = binding.emailEditText.text.toString().trim()
        // When saving for later (onStop), the raw phone text is kept and no validation runs, so
        // the field is not marked with an error icon.
        val phoneNumber = if (!forCheckout) {
            binding.phoneNumberEditText.text.toString()
        } else {
            // At checkout the phone is validated, which may set the error icon. A valid number is
            // replaced by its international format, otherwise the raw text is kept.
            validatePhoneNumber(getString(R.string.checkout_phone_number)).let {
                (it as? PhoneValidation.Valid)?.formattedNumber
                    ?: binding.phoneNumberEditText.text.toString()
            }
        }
        val couponCode = binding.orderCouponEditText.text.toString()
        val checkoutInfo = UserCheckoutInfoDomainModel(
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            email = email,
            coupon = couponCode,
        )
        return checkoutInfo
    }

    /**
     * Unlocks the form before showing the message, so the user can correct the input after a
     * failed order.
     */
    fun showError(message: String) {
        enableViews()
        Snackbar.make(requireBinding().orderContentLayout, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The view models are scoped to the activity, so ViewModelProvider returns the same instances
     * to other fragments of that activity. The factories are only used when no instance exists
     * yet. Assigning them here, before any view callback, satisfies the lateinit fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val owner = requireActivity()

        sharedCartViewModel = ViewModelProvider(
            owner,
            SharedCartViewModelFactory(
                app.getProductsProvider(),
                app.getCartProvider(),
                app.getCheckoutProvider(),
                app.preferencesStore,
                app.trackingService(),
                app.getImageUploadProvider(),
            )
        )[SharedCartViewModel::class.java]

        sharedOrderViewModel = ViewModelProvider(
            owner,
            OrderViewModelFactory(
                preferencesStore = app.preferencesStore,
                storesProvider = app.getStoresProvider(),
                couponProvider = app.getCouponProvider(),
                cartProvider = app.getCartProvider(),
                checkoutProvider = app.getCheckoutProvider(),
                trackingService = app.trackingService(),
                imageUploadProvider = app.getImageUploadProvider(),
            )
        )[OrderViewModel::class.java]

        sharedSurveyViewModel = ViewModelProvider(
            owner,
            SharedSurveyViewModelFactory(app.surveysRepository)
        )[SharedSurveyViewModel::class.java]
    }

    /**
     * Place order: with both names, a valid e-mail, a valid US phone number and a pickup store, the
     * details are saved and the view model uploads the cart's images and places the order.
     */
    fun placeOrder() {
        val info = buildCheckoutInfo(true)
        // Fails fast with one generic message if any required field is missing or invalid, or if
        // no store is selected; nothing is saved in that case.
        if (info.firstName.isBlank() || info.lastName.isBlank() || !ProductUtils.isValidEmail(info.email) ||
            validatePhoneNumber(info.phoneNumber) !is PhoneValidation.Valid || sharedOrderViewModel.selectedStore.value?.data == null
        ) return showError(getString(R.string.checkout_invalid_form))
        // The details are saved before the request is sent, so they are stored even if the order
        // fails.
        sharedOrderViewModel.orderManager.saveUserCheckoutInfo(info, true)
        // The form stays locked until errorMessageObserver or showError calls enableViews.
        disableViews()
        // A null coupon is sent as an empty string.
        sharedOrderViewModel.placeOrder(info.coupon.orEmpty())
    }

    /**
     * enableViews and disableViews switch the same eight views and must stay in step, or a view
     * could stay locked after a failed order.
     */
    fun enableViews() {
        with(requireBinding()) {
            orderBackContainerLayout.isEnabled = true
            firstNameEditText.isEnabled = true
            lastNameEditText.isEnabled = true
            emailEditText.isEnabled = true
            phoneNumberEditText.isEnabled = true
            orderSelectStoreLayout.isEnabled = true
            orderCouponContainerLayout.isEnabled = true
            orderPlaceOrderButton.isEnabled = true
            Logger2.logger.log("place order clicked: views enabled")
        }
    }

    fun disableViews() {
        with(requireBinding()) {
            orderBackContainerLayout.isEnabled = false
            firstNameEditText.isEnabled = false
            lastNameEditText.isEnabled = false
            emailEditText.isEnabled = false
            phoneNumberEditText.isEnabled = false
            orderSelectStoreLayout.isEnabled = false
            orderCouponContainerLayout.isEnabled = false
            orderPlaceOrderButton.isEnabled = false
            Logger2.logger.log("place order clicked: views disabled")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent and binds the layout, then lets bindingHolder store the
        // binding and return its root view.
        return layoutInflater.inflate(R.layout.fragment_order, null, false)
            .run { OrderBinding.bind(this) }
            .let { createView(it, this) }
    }

    /**
     * Swaps the add-coupon button for the coupon input. Inside run, this is the binding, which is
     * passed to ActionClickListener together with the fragment.
     */
    fun showCouponInput() {
        requireBinding().run {
            addCouponButton.isVisible = false
            orderInputCouponLayout.isVisible = true
            orderApplyCouponButton.setOnClickListener(
                ActionClickListener(this, this@OrderFragment, 2)
            )
        }
    }

    /**
     * Shows the coupon's saving line while couponState holds data and hides it otherwise.
     */
    fun updateCouponView() {
        val binding = sharedOrderViewModel.couponState.value?.data?.let { model ->
            requireBinding().also {
                it.orderCouponDiscountTextView.run {
                    isVisible = true
                    // Only USD is mapped to a symbol; any other currency code makes error() throw
                    // IllegalStateException.
                    val discountCurrency =
                        when (model.orderPrice.currency) {
                            "USD" -> "\$"
                            else -> error("currency is not handled: ${model.orderPrice.currency}")
                        }
                    // Falls back to an empty amount when formatDiscountedTotal returns null.
                    val totalPrice = formatDiscountedTotal() ?: ""
                    Logger2.logger.log("discountedTotal: $totalPrice")
                    text = getString(
                        R.string.coupon_discount,
                        discountCurrency,
                        totalPrice,
                        model.coupon.discount
                    )
                }
            }
        }
        if (binding == null) {
            requireBinding().orderCouponDiscountTextView.isVisible = false
        }
    }

    /**
     * Stores the count in the order manager first, so getTotalItems and formatPrice below see it.
     * A count of 0 is stored but leaves the stepper and labels as they were.
     */
    fun setCopiesCount(count: Int) {
        val orderViewModel = sharedOrderViewModel
        orderViewModel.orderManager.extraCopiesCount = count
        if (count > defaultCount) {
            requireBinding().run {
                orderStepperLayout.setQuantity(
                    orderViewModel.orderManager.extraCopiesCount.toString()
                )
                orderStepperLayout.showDecreaseButton()
                orderStepperLayout.quantityTextView?.isVisible = true
                orderCopiesItemsTextView.run {
                    text = resources.getQuantityString(
                        R.plurals.items_copy,
                        orderViewModel.orderManager.extraCopiesCount,
                        orderViewModel.orderManager.extraCopiesCount
                    )
                    isVisible = true
                }

                val price = formatPrice()
                orderTotalPriceTextView.text = getString(
                    R.string.items_currency_and_price,
                    symbol,
                    price
                )
                updateUnitPriceView()
                updateCouponView()
            }
        }
    }

    /**
     * Shows the per-unit price only when the order has more than one item. formatPrice with unit =
     * true ignores the coupon, so both branches show the same text: with unitPrice 3.5 and one
     * extra copy the line reads "3.50" and the separator appears.
     */
    fun updateUnitPriceView() {
        requireBinding().run {
            val totalItems = getTotalItems()
            if (totalItems > 1 && sharedOrderViewModel.couponState.value is Result.Success) {
                orderUnitPriceTextView.run {
                    isVisible = true
                    text = getString(
                        R.string.items_currency_and_price,
                        symbol,
                        formatPrice(
                            withSalePrice = true,
                            unit = true
                        )
                    )
                }

                orderSeparator.isVisible = true
            } else if (getTotalItems() > 1) {
                orderUnitPriceTextView.run {
                    isVisible = true
                    text = getString(
                        R.string.items_currency_and_price,
                        symbol,
                        formatPrice(
                            withSalePrice = true,
                            unit = true
                        )
                    )
                }

                orderSeparator.isVisible = true
            } else {
                orderUnitPriceTextView.isVisible = false

                orderSeparator.isVisible = false
            }
            Logger2.logger.log("unitPriceTextView :${orderUnitPriceTextView.visibility == View.VISIBLE}")
        }
    }

    /**
     * Saves the form each time the sheet stops. Full data is saved unless the order already
     * succeeded, and the extra copies count is saved too. super.onStop runs last, after the
     * binding has been read.
     */
    override fun onStop() {
        with(sharedOrderViewModel) {
            val saveForLater = orderResult.value !is Result.Success
            val checkoutInfo = buildCheckoutInfo(false)
            orderManager.saveUserCheckoutInfo(checkoutInfo, fullData = saveForLater)
            orderManager.saveWantMoreItems(orderManager.extraCopiesCount)
            super.onStop()
        }
    }

    /**
     * Passes creation to bindingHolder, which keeps the binding for requireBinding.
     */
    override fun createView(
        binding: OrderBinding,
        fragment: Fragment,
        block: ((OrderBinding) -> Unit)?
    ): View = bindingHolder.createView(binding, fragment, block)

    /** Clears the applied coupon, so the totals are shown without its discount. */
    fun removeCoupon() {
        // The view is refreshed right after the state is cleared, so the saving line reflects the
        // cleared coupon.
        sharedOrderViewModel.couponState.clear()
        updateCouponView()
    }

    /** Tracks and applies the coupon code entered on the form. */
    suspend fun inputCoupon(coupon: String) = InputCouponContinuation(this, coupon)()

    // The saved pickup store as the checkout form shows it: the store of the order view model.
    val UserCheckoutInfoDomainModel.pickupStoreAddress: UserCheckoutStoreDomainModel?
        get() = sharedOrderViewModel.selectedStore.value?.data
    /**
     * The title's store name is the selected store's brand, not a field of the checkout model.
     */
    val UserCheckoutInfoDomainModel.storeName: String?
        get() = pickupStoreAddress?.brand

    /**
     * Returns the binding held by bindingHolder; every view access in this class goes through it.
     */
    fun requireBinding() = bindingHolder.requireBinding()

    fun getRequiredBinding(): OrderBinding = requireBinding()

    /** Runs [block] with the binding while the view exists. */
    fun withBinding(block: (OrderBinding) -> Unit): OrderBinding = bindingHolder.withBinding(block)

    /** Shows a coupon state (progress, apply button ...) on the form. */
    fun setCouponState(action: (OrderBinding) -> Unit): OrderBinding = withBinding(action)

    /**
     * Exposes the base fragment's navigationManager under the name navigator.
     */
    val navigator: navigation.Navigator get() = navigationManager

    val binding: OrderBinding get() = requireBinding()

    /** A suggested coupon code was put in the coupon field: it is applied to the cart. */
    suspend fun showCouponSuggestion(couponCode: String) = sharedOrderViewModel.applyCouponCoroutine(couponCode)

    /**
     * Runs block with the binding as receiver, as initViews does for its whole body.
     */
    fun requireBinding(block: OrderBinding.() -> Unit) = bindingHolder.requireBinding(block)
}
