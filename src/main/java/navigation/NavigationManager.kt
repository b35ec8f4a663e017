/*
 * Carries out the app's navigation requests. Fragment screens are swapped in the calling
 * activity's container through its support FragmentManager, other screens are started as
 * activities by class name, and tab requests go to the main screen. Activity lifecycle callbacks
 * keep currentActivity pointing at the resumed activity. navigate with an Intent and openCheckout,
 * which take no activity, start from it. Every start goes through start, so a missing target
 * activity is logged instead of thrown.
 */
package navigation

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import timber.log.Timber

/**
 * Moves between the app's screens. Activities that hold screens implement [Host]: MainActivity
 * with its tabs, the others with a fragment container. Created once by PhotoPrintApp, which also
 * registers it for the activity callbacks so that it knows the activity in front.
 */
class NavigationManager : Navigator, Application.ActivityLifecycleCallbacks {

    /** The tabs of the main screen. */
    enum class Tab { PHOTOS, CATALOG, CART, ORDERS }

    /** An activity whose screens are fragments in one container. */
    interface Host {
        /**
         * The view id that fragment screens go into; activities that are not hosts use
         * android.R.id.content.
         */
        val fragmentContainerId: Int

        /** Shows [tab]; only the main screen has tabs, other hosts return false. */
        fun selectTab(tab: Tab): Boolean = false
    }

    /**
     * Optional dialog host set through setNavigationHost; showDialog uses the activity's own
     * manager when this is null or destroyed.
     */
    private var navigationHost: FragmentManager? = null

    /** The started activity in front, null when the app is in the background. */
    var currentActivity: Activity? = null
        private set

    override fun setNavigationHost(host: FragmentManager?) {
        navigationHost = host
    }

    /**
     * Replaces the container's content and records the change on the back stack under the
     * fragment's class name, so navigateBack or the back button undoes it; the same name is the
     * fragment's tag.
     */
    override fun navigate(activity: FragmentActivity, fragment: Fragment) {
        val manager = fragmentManagerOf(activity)
        manager.beginTransaction()
            .replace(containerOf(activity), fragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    override fun navigate(destination: Intent) {
        // With no resumed activity, the request is dropped with a warning.
        val activity = currentActivity ?: return Timber.w("navigate: no activity in front")
        start(activity, destination)
    }

    override fun navigateTo(activity: FragmentActivity, fragment: Fragment) = navigate(activity, fragment)

    /**
     * Pops every back stack entry first, so the new screen is the only one and back leaves the
     * activity instead of returning to earlier screens.
     */
    override fun switchTo(activity: FragmentActivity, fragment: Fragment) {
        val manager = fragmentManagerOf(activity)
        if (manager.backStackEntryCount > 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops all entries.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Not added to the back stack, so nothing lies under this screen.
        manager.beginTransaction()
            .replace(containerOf(activity), fragment, fragment.javaClass.name)
            .commit()
    }

    override fun navigateBack(activity: FragmentActivity) {
        val manager = fragmentManagerOf(activity)
        // With no entries, back goes to the activity's dispatcher, whose callbacks or default
        // handling decide, e.g. by finishing the activity.
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Same as navigateBack.
     */
    override fun show(activity: FragmentActivity) = navigateBack(activity)

    override fun showDialog(activity: FragmentActivity, dialog: DialogFragment) {
        // takeUnless keeps the stored manager only while it is not destroyed.
        val host = navigationHost?.takeUnless { it.isDestroyed } ?: activity.supportFragmentManager
        dialog.show(host, dialog.javaClass.name)
    }

    /**
     * Home and the photo picker both lead to the PHOTOS tab.
     */
    override fun openHome(activity: FragmentActivity) = openTab(activity, Tab.PHOTOS)

    override fun openPhotoPicker(activity: FragmentActivity) = openTab(activity, Tab.PHOTOS)

    override fun openCart(activity: FragmentActivity) = openTab(activity, Tab.CART)

    override fun openOrderHistory(activity: FragmentActivity) = openTab(activity, Tab.ORDERS)

    override fun openCheckout(args: Bundle?) {
        val activity = currentActivity ?: return Timber.w("openCheckout: no activity in front")
        // In the checkout already open, its order form is the first screen: the screens above it close.
        if (activity.javaClass.name == CHECKOUT_ACTIVITY) return fragmentManagerOf(activity as FragmentActivity).popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // An explicit intent by class name, resolved in the calling activity's package.
        val intent = Intent().setClassName(activity, CHECKOUT_ACTIVITY)
        // Null args add no extras.
        args?.let { intent.putExtras(it) }
        start(activity, intent)
    }

    override fun openOrder(activity: FragmentActivity, orderId: String) {
        // Pushed onto the back stack, so back returns to the screen that opened it.
        navigate(activity, screen(activity, ORDER_DETAILS_FRAGMENT, orderId))
    }

    override fun showOrderStatus(activity: FragmentActivity, orderId: String) {
        // Replaces all of the activity's screens, so back does not return to the steps before it.
        switchTo(activity, screen(activity, THANK_YOU_FRAGMENT, orderId))
    }

    /**
     * Both open the url in any app that handles ACTION_VIEW; a null or blank url only logs a
     * warning.
     */
    override fun openUpdate(activity: FragmentActivity, url: String?) = openLink(activity, url)

    override fun openReview(activity: FragmentActivity, url: String?) = openLink(activity, url)

    override fun navigateToCamera(activity: FragmentActivity) {
        // If no app handles image capture, this is logged, not thrown; startActivity asks for no
        // result.
        start(activity, Intent(MediaStore.ACTION_IMAGE_CAPTURE))
    }

    /**
     * Shows [tab] of the main screen: in place when [activity] is the main screen, else by starting
     * it on top of the task with the tab as an extra.
     */
    fun openTab(activity: FragmentActivity, tab: Tab) {
        // A Host whose selectTab returns true has switched in place; other hosts return false and
        // fall through to starting the main screen.
        if ((activity as? Host)?.selectTab(tab) == true) return
        // With CLEAR_TOP and SINGLE_TOP, an existing main screen is reused, the activities above
        // it close, and it gets this intent instead of a new instance being made. The tab goes by
        // name, e.g. CART.
        val intent = Intent().setClassName(activity, MAIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra(EXTRA_TAB, tab.name)
        start(activity, intent)
    }

    private fun openLink(activity: Activity, url: String?) {
        // isNullOrBlank also rejects a url that is only whitespace.
        if (url.isNullOrBlank()) return Timber.w("openLink: no url")
        start(activity, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Only ActivityNotFoundException is caught; any other exception from startActivity reaches the
     * caller.
     */
    private fun start(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No activity for $intent")
        }
    }

    /**
     * Builds the fragment by class name through the manager's fragment factory and puts orderId in
     * its arguments under ARG_ORDER_ID.
     */
    private fun screen(activity: FragmentActivity, className: String, orderId: String): Fragment =
        fragmentManagerOf(activity).fragmentFactory
            .instantiate(activity.classLoader, className)
            .apply { arguments = Bundle().apply { putString(ARG_ORDER_ID, orderId) } }

    private fun fragmentManagerOf(activity: FragmentActivity): FragmentManager = activity.supportFragmentManager

    /**
     * An activity that is not a host gets its whole content view replaced.
     */
    private fun containerOf(activity: FragmentActivity): Int =
        (activity as? Host)?.fragmentContainerId ?: android.R.id.content

    /**
     * Resume and pause bracket the activity in front.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Cleared only when the paused activity is the stored one, so a late pause from another
        // activity keeps the one in front.
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * The other callbacks are not needed here.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** Extra of the main screen's intent: the name of the [Tab] to show. */
        const val EXTRA_TAB = "navigation_tab"
        /**
         * Key of the order id in the arguments that screen puts on the order screens.
         */
        const val ARG_ORDER_ID = "orderId"
        /**
         * These screens are named by string, so a renamed class is not caught at compile time.
         */
        private const val MAIN_ACTIVITY = "com.quarera.photoprint.ui.MainActivity"
        private const val CHECKOUT_ACTIVITY = "com.quarera.photoprint.ui.checkout.CheckoutActivity"
        private const val ORDER_DETAILS_FRAGMENT = "orderdetails.OrderDetailsFragment"
        private const val THANK_YOU_FRAGMENT = "checkout.thankyou.ThankYouFragment"
    }
}
