/*
 * Full-screen feedback dialog fragment whose views come from a view binding kept in bindingHolder.
 * onCreateView inflates the binding and hands it to createView, which stores it in the holder.
 * observeData then reads it from there: it wires the close and submit buttons and the text
 * watchers, sets the email field's autofill hint and fills in the version label. setUpUi stretches
 * the dialog window and sets a slide animation; loadContent and setUpListeners do nothing.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.image.ViewProvider
import app.showcase.ShowcaseSubmitListener
import app.ui.ActionClickListener as FeedbackSubmitListener
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R
import com.quarera.photoprint.walmart.databinding.FragmentPreorderFeedbackBinding
import tracking.TrackingService

class PreorderFeedbackFragment :
    BaseFragment(),
    ViewProvider<FragmentPreorderFeedbackBinding> {

    companion object {
        /**
         * Passed as the index argument to the submit click listener.
         */
        const val defaultIndex = 0
    }

    private val bindingHolder = ViewBindingHolderImpl<FragmentPreorderFeedbackBinding>()
    lateinit var tracker: TrackingService

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses app from the base class, so super.onAttach must run first.
        tracker = app.tracker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so the full-screen style applies to it.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(FragmentPreorderFeedbackBinding.inflate(layoutInflater), this)
    }

    override fun loadContent(isConfigurationChange: Boolean) {
        // nop
    }

    override fun observeData() {
        bindingHolder.requireBinding {
            feedbackCloseContainerLayout.setOnClickListener(ShowcaseSubmitListener(this@PreorderFeedbackFragment, 2))
            // Hands the text watcher setup the binding that observeData already works with.
            bindingHolder.requireBinding(BindingTextWatcherInitializer(this@PreorderFeedbackFragment))
            // The autofill properties exist only from API 26, so older devices skip this block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                with(feedbackEmailEditText) {
                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
                    setAutofillHints("personFamilyName")
                }
            }
            feedbackSubmitTextView.setOnClickListener(FeedbackSubmitListener(this, this@PreorderFeedbackFragment, defaultIndex))
            // The version name and code are fixed literals put into the string template, not read
            // from the installed package.
            applicationVersionTextView.text = getString(R.string.preorder_feedback_app_version, "9.6.7", "603")
        }
    }

    override fun setUpUi() {
        // Does nothing while the fragment has no dialog window.
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.FullScreenDialog_Slide)
        }
    }

    override fun setUpListeners() {
        // nop
    }

    /** Shows [iconRes] at the end of [editText] (0 removes the icon). */
    fun setEditTextXIcon(editText: android.widget.EditText, iconRes: Int) {
        // Only the end drawable is set; passing 0 for start, top and bottom clears any drawables
        // there.
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
    }

    override fun createView(
        binding: FragmentPreorderFeedbackBinding,
        fragment: Fragment,
        callback: (FragmentPreorderFeedbackBinding.() -> Unit)?
    ): View {
        // Keeping the binding in the holder is what lets the later requireBinding calls in
        // observeData reach the views.
        return bindingHolder.bind(binding, fragment, callback)
    }
}
