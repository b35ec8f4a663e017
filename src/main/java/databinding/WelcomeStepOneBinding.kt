/*
 * Kotlin binding for the first welcome step: a next button and a Lottie animation view under a
 * ConstraintLayout. The public constructor lets a caller assemble it from views it already has,
 * while the companion's inflate and bind work as in the Java bindings and are exposed to Java as
 * statics.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.quarera.photoprint.walmart.R

/**
 * View binding of layout fragment_welcome_step_one. WelcomeStepOneFragment builds it itself with
 * named arguments, hence a Kotlin class.
 */
class WelcomeStepOneBinding(
    root: ConstraintLayout,
    @JvmField val nextButton: MaterialButton,
    @JvmField val onboardingAnimationView: LottieAnimationView,
) : ViewBinding {

    private val rootView = root

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): WelcomeStepOneBinding {
            val root = inflater.inflate(R.layout.fragment_welcome_step_one, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): WelcomeStepOneBinding {
            // id tracks the view being sought, so a missing onboardingAnimationView yields a
            // message naming it.
            var id = R.id.nextButton
            val nextButton = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
            if (nextButton != null) {
                id = R.id.onboardingAnimationView
                val animationView = ViewBindings.findChildViewById<LottieAnimationView>(rootView, id)
                if (animationView != null) {
                    return WelcomeStepOneBinding(rootView as ConstraintLayout, nextButton, animationView)
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
