/*
 * Shows the first welcome screen: a Lottie animation, followed after a delay by a next button.
 * onCreateView inflates the layout, checks that both required child views exist, and passes the
 * assembled binding to createView. createView stores the binding in a ViewBindingHolderImpl, and
 * initViews later reads it back through that holder. The button's click handler is an
 * IndexedClickListener bound to this fragment with index 4. A WelcomeNavigator can be stored
 * through setListener. Opening the screen also sends a "Welcome" id event to the tracker.
 */
package welcome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.image.ViewProvider
import app.image.launchOnIO
import app.image.launchOnUi
import app.ui.BaseViewFragment
import app.ui.IndexedClickListener
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.R
import databinding.WelcomeStepOneBinding
import kotlinx.coroutines.delay

class WelcomeStepOneFragment :
    BaseViewFragment(),
    ViewProvider<WelcomeStepOneBinding>,
    WelcomeStepOneView {

    private var listener: WelcomeNavigator? = null

    private val viewHolder =
        ViewBindingHolderImpl<WelcomeStepOneBinding>()

    /**
     * Inflates with the fragment's own layoutInflater and no parent, so neither the inflater nor
     * the container arguments are used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        layoutInflater.inflate(R.layout.fragment_welcome_step_one, null, false).let {
            // Id of the child view being looked up; named in the error when it is missing
            var missingId = R.id.nextButton
            val nextButton = ViewBindings.findChildViewById<MaterialButton>(it, R.id.nextButton)
            if (nextButton != null) {
                // Advanced only after nextButton is found, so an absent nextButton is the one
                // reported.
                missingId = R.id.onboardingAnimationView
                val onboardingAnimationView =
                    ViewBindings.findChildViewById<LottieAnimationView>(it, R.id.onboardingAnimationView)
                if (onboardingAnimationView != null) {
                    // The cast requires the layout's root view to be a ConstraintLayout; any other
                    // root type fails here.
                    return@let this.createView(
                        binding = WelcomeStepOneBinding(
                            root = it as ConstraintLayout,
                            nextButton = nextButton,
                            onboardingAnimationView = onboardingAnimationView
                        ),
                        fragment = this
                    )
                }
            }
            // Reached when either lookup returns null. For example, if nextButton is present but
            // the animation view is absent, the message names onboardingAnimationView's resource
            // name.
            throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(missingId))
        }

    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun setupListeners() {}

    override fun setListener(listener: WelcomeNavigator?) {
        this.listener = listener
    }

    override fun createView(binding: WelcomeStepOneBinding, fragment: Fragment, callback: ((WelcomeStepOneBinding) -> Unit)?): View =
        viewHolder.bind(
            binding = binding,
            fragment = fragment,
            bindingCallback = callback
        )

    override fun initViews() {
        // The waits run inside launchOnIO, off the UI thread, while each view change is posted
        // back through launchOnUi.
        viewHolder.withBinding { viewBinding ->
            launchOnIO(this) {
                // Timeline: the animation starts about 500 ms after initViews runs, and the button
                // shows about 2,500 ms after that, roughly 3,000 ms in.
                delay(timeMillis = 500)
                launchOnUi(this) {
                    viewBinding.onboardingAnimationView.apply {
                        playAnimation()
                    }
                }
                // Show the next button once the intro animation has had time to play
                delay(timeMillis = 2_500)
                launchOnUi(this) {
                    viewBinding.nextButton.apply {
                        visibility = android.view.View.VISIBLE
                        // The click listener is attached only at this point, in the same step that
                        // makes the button visible.
                        setOnClickListener(IndexedClickListener(this@WelcomeStepOneFragment, 4))
                    }
                }
            }
        }
        // Sent right away, without waiting for either delay in the animation sequence.
        launchOnUi(this) {
            tracker.sendIdEvent("Welcome")
        }
    }

    private companion object {
        const val UNUSED_INDEX = 0
    }

}
