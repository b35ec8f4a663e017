/*
 * Declares the navigation operations that screens call: moving between fragments in an activity,
 * starting activities, showing dialogs, switching tabs and opening external links. Most take the
 * calling activity; navigate with an Intent and openCheckout act on the activity in front.
 */
package navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * The app's navigation service as screens see it; [NavigationManager] implements it and
 * PhotoPrintApp holds the one instance (`navigationManager`).
 */
interface Navigator {
    /** The fragment manager that [showDialog] shows dialogs in (the activity's when null). */
    fun setNavigationHost(host: FragmentManager?)

    /** Pushes [fragment] onto the activity's screen stack; back returns to the current screen. */
    fun navigate(activity: FragmentActivity, fragment: Fragment)

    /** Starts [destination] from the activity in front. */
    fun navigate(destination: Intent)

    /** Same as [navigate] with an activity. */
    fun navigateTo(activity: FragmentActivity, fragment: Fragment)

    /** Replaces the activity's screens by [fragment], with no way back to them. */
    fun switchTo(activity: FragmentActivity, fragment: Fragment)

    /** Goes back one screen: pops the activity's screen stack, or lets the activity handle back. */
    fun navigateBack(activity: FragmentActivity)

    /** Shows the screen under the current one again (closes the current one). */
    fun show(activity: FragmentActivity)

    /**
     * NavigationManager shows dialog in the host set by setNavigationHost, tagged with the
     * dialog's class name.
     */
    fun showDialog(activity: FragmentActivity, dialog: DialogFragment)

    /**
     * NavigationManager opens the PHOTOS tab of the main screen.
     */
    fun openHome(activity: FragmentActivity)

    /**
     * NavigationManager also opens the PHOTOS tab here.
     */
    fun openPhotoPicker(activity: FragmentActivity)

    /**
     * NavigationManager opens the CART tab.
     */
    fun openCart(activity: FragmentActivity)

    /**
     * NavigationManager opens the ORDERS tab.
     */
    fun openOrderHistory(activity: FragmentActivity)

    /** Opens the checkout screen with [args] from the activity in front, or returns to the order form of the checkout in front. */
    fun openCheckout(args: Bundle?)

    /** Opens the details of order [orderId]. */
    fun openOrder(activity: FragmentActivity, orderId: String)

    /** Opens the status of the order just placed (the thank-you screen). */
    fun showOrderStatus(activity: FragmentActivity, orderId: String)

    /**
     * NavigationManager opens url in an app that views links, and does nothing but log when it is
     * null or blank.
     */
    fun openUpdate(activity: FragmentActivity, url: String?)

    /**
     * Handled the same way as openUpdate.
     */
    fun openReview(activity: FragmentActivity, url: String?)

    /**
     * NavigationManager starts the platform image capture activity.
     */
    fun navigateToCamera(activity: FragmentActivity)
}
