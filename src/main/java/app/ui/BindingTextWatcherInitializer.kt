/*
 * Attaches text watchers to the preorder feedback form binding. The feedback field gets an
 * `EmptyTextWatcher` and the email field a `BlankTextWatcher`, both reporting to the owning
 * fragment.
 */
package app.ui

import com.quarera.photoprint.walmart.databinding.FragmentPreorderFeedbackBinding as SearchFormBinding

/**
 * Implemented as a function type so it can be passed wherever a `(binding) -> Unit` is expected.
 */
class BindingTextWatcherInitializer(private val owner: PreorderFeedbackFragment): (SearchFormBinding) -> Unit{

    override fun invoke(view: SearchFormBinding) {
        view.feedbackInput.addTextChangedListener(
            EmptyTextWatcher(
                owner,
                view.feedbackInput
            )
        )
        view.emailInput.addTextChangedListener(
            BlankTextWatcher(
                owner,
                view.emailInput
            )
        )
    }

}
