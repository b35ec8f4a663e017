/*
 * Runs the second welcome step. It makes two ranges of one string into bold, clickable
 * terms-of-use and privacy-policy links, wires the completed button and observes the view model's
 * read-storage flag. onAttach takes the view model from the activity and gives it the fragment's
 * tracker. The binding lives in bindingHolder, which initViews reads through requireBinding.
 */
package welcome.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.adapters.ObserverDispatcher
import app.image.ViewProvider
import app.showcase.ShowcaseCheckoutListener
import welcome.WelcomeFragment
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R
import jc.FragmentWelcomeStepTwoBinding

internal class WelcomeStepTwoFragment : WelcomeFragment(), WelcomeStepTwoListener, ViewProvider<ViewBinding> {

    private lateinit var viewModel: WelcomeStepTwoViewModel
    private val bindingHolder = ViewBindingHolderImpl<FragmentWelcomeStepTwoBinding>()
    /**
     * The property is delegated to the base class's navigator. Renaming its setter stops it
     * clashing on the JVM with the setListener override below, which has the same signature.
     */
    @set:JvmName("setNavigator")
    var listener: WelcomeNavigator? by this::navigator

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun initViews() {
        bindingHolder.requireBinding {
            completedButton.setOnClickListener(ShowcaseCheckoutListener(this@WelcomeStepTwoFragment, 8))

            val textAndPrivacySpan = SpannableString(getString(R.string.checkout_terms_of_use_and_policy_part_two))

            val termsOfUseClickableSpan = TermsOfUseClickableSpan(this@WelcomeStepTwoFragment)
            val privacyPolicyClickableSpan = PrivacyPolicyClickableSpan(this@WelcomeStepTwoFragment)

            val bold = StyleSpan(Typeface.BOLD)
            val boldTwo = StyleSpan(Typeface.BOLD)

            // The offsets are fixed, so the string resource in every locale must keep the terms
            // text at 0..12 and start the privacy text at 16.
            val startIndexOfTermsOfUse = TERMS_OF_USE_DUMMY_INDEX
            val endIndexOfTermsOfUse = TERMS_OF_USE_END_INDEX
            val startIndexOfPrivacyPolicy = PRIVACY_POLICY_START_INDEX

            termsOfUseClickableSpan.apply {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the range.
                // Because the end is exclusive, bold and click cover characters 0 to 11.
                textAndPrivacySpan.setSpan(bold, startIndexOfTermsOfUse, endIndexOfTermsOfUse, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textAndPrivacySpan.setSpan(this, startIndexOfTermsOfUse, endIndexOfTermsOfUse, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            privacyPolicyClickableSpan.apply {
                // The privacy range runs from 16 to the string's end: for a 30-character string it
                // covers 16..29, leaving 12..15 plain. A string shorter than 16 characters makes
                // setSpan throw.
                textAndPrivacySpan.setSpan(boldTwo, startIndexOfPrivacyPolicy, textAndPrivacySpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textAndPrivacySpan.setSpan(this, startIndexOfPrivacyPolicy, textAndPrivacySpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            termsOfUseAndPrivacyPolicyTwoTextView.apply {
                text = textAndPrivacySpan
                // Without LinkMovementMethod, the TextView does not pass taps to the clickable
                // spans.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun setupListeners() {
        // viewModel is lateinit, so this throws if it is called before onAttach has set it.
        viewModel.readStorageLiveData.observe(this, ObserverDispatcher(this, 6))
    }

    override fun setListener(listener: WelcomeNavigator?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(FragmentWelcomeStepTwoBinding.inflate(layoutInflater), this)
    }

    override fun createView(viewBinding: ViewBinding, lifecycleOwner: Fragment, bindingCallback: ((ViewBinding) -> Unit)?): View {
        // The cast throws ClassCastException for any other binding type.
        return bindingHolder.bind(viewBinding as FragmentWelcomeStepTwoBinding, lifecycleOwner, bindingCallback)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireActivity().run {
            // Because the owner is the activity, other fragments of that activity asking for this
            // class get the same instance.
            viewModel = ViewModelProvider(this, WelcomeStepTwoViewModel.ViewModelFactory()).get(WelcomeStepTwoViewModel::class.java)
        }
        // The completed button's click is tracked through the view model's tracker.
        viewModel.tracker = tracker
    }

    /** The view model, as the completed button's listener (Java) reads it. */
    fun getViewModel(): WelcomeStepTwoViewModel = viewModel

    companion object {
        /** Read by the completed button's listener before it calls in. */
        const val CLASS_INIT = 0

        // Character ranges of the terms-of-use and privacy-policy links in the combined text
        private const val TERMS_OF_USE_DUMMY_INDEX = 0
        private const val TERMS_OF_USE_END_INDEX = 12
        private const val PRIVACY_POLICY_START_INDEX = 16
    }
}
