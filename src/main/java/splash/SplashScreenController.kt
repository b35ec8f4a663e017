/*
 * Applies splash-screen theme attributes to an activity and holds back its drawing until a
 * condition allows it. applyTheme resolves its attributes in turn and ends by switching the
 * activity to the post-splash theme when one is set. setKeepOnScreenCondition stores the condition
 * and adds a pre-draw listener to the content view that cancels each draw while the condition
 * returns true.
 */
package splash

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.quarera.photoprint.walmart.R

open class SplashScreenController(val mActivity: Activity) {
    var mKeepOnScreenCondition: SplashCondition = SplashConditions.getDefault()
    open fun applyTheme() {
        val typedValue = TypedValue()
        val currentActivityTheme = mActivity.theme
        currentActivityTheme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)
        if (currentActivityTheme.resolveAttribute(
                R.attr.windowSplashScreenAnimatedIcon, typedValue, true
            )
        ) {
            currentActivityTheme.getDrawable(typedValue.resourceId)
        }
        currentActivityTheme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
        // The same TypedValue is passed on; each resolveAttribute call overwrites it.
        applyPostSplashTheme(currentActivityTheme, typedValue)
    }

    open fun setKeepOnScreenCondition(condition: SplashCondition) {
        mKeepOnScreenCondition = condition
        val contentView = mActivity.findViewById<View>(android.R.id.content)
        contentView.viewTreeObserver.addOnPreDrawListener(object :
                ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val keepOnScreen = mKeepOnScreenCondition.shouldKeepOnScreen()
                    // Returning false cancels this draw pass while keeping the listener, so the
                    // condition is asked again on the next pass.
                    return if (keepOnScreen) {
                        false
                    } else {
                        // Once the condition turns false, the listener removes itself, so later
                        // frames draw without polling.
                        contentView.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    }
                }
            })
    }

    fun applyPostSplashTheme(
        activityTheme: Resources.Theme, typedValue: TypedValue
    ) {
        if (activityTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            val postTheme = typedValue.resourceId
            // A resource id of 0 means no theme, so the activity keeps its current one.
            if (postTheme != 0) {
                mActivity.setTheme(postTheme)
            }
        }
    }
}
