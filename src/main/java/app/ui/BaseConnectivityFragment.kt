/*
 * Base fragment that takes the navigation manager, app component and tracker from the application
 * in onAttach, and also builds its own network-change detector and progress-dialog holder there.
 * Its lateinit fields throw if they are read before onAttach runs. It registers for connectivity
 * callbacks in onStart, removes itself in onStop, and hides the soft keyboard on stop. Subclasses
 * call showProgressDialog, showLoading and hideLoading around their work.
 */
package app.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.remoteconfig.AppComponent
import app.image.NetworkChangeDetector
import navigation.NavigationManager
import app.ui.holder.DialogViewHolder
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.walmart.R
import tracking.TrackingService

abstract class BaseConnectivityFragment :
    Fragment(),
    NetworkChangeDetector.NetworkChangeListener {

    private var progressDialogHelper: DialogViewHolder? = null

    internal lateinit var app: PhotoPrintApp
        private set
    lateinit var navigationManager: NavigationManager
        private set
    lateinit var remoteConfigManager: AppComponent
        private set
    lateinit var connectivityManager: NetworkChangeDetector
        private set
    lateinit var tracker: TrackingService
        private set

    fun hideKeyboard() {
        timber.log.Timber.i("keyboard: hide")
        // Does nothing when no view in the activity has focus, because there is then no window
        // token to hide from.
        activity
            ?.currentFocus
            ?.let { view ->
                (activity?.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager)
                    .hideSoftInputFromWindow(
                        view.windowToken,
                        /* flags */
                        0
                    )
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        app = requireActivity().applicationContext as PhotoPrintApp

        progressDialogHelper = DialogViewHolder(
            requireActivity(),
            R.layout.custom_progress_bar,
            R.id.progressBarCancelButton,
            R.id.progressBarTitleTextView,
            R.style.CustomDialog
        )

        navigationManager = app.navigationManager
        // Each attach creates a new detector, so its callback list belongs to this fragment
        // instance and is not shared through the application.
        connectivityManager = NetworkChangeDetector(app)
        remoteConfigManager = app.remoteConfigManager
        tracker = app.tracker
    }

    override fun onStart() {
        super.onStart()
        // Removed again in onStop, so onNetworkChanged reaches this fragment only while it is
        // started.
        connectivityManager.callbacks.add(this)
    }

    override fun onStop() {
        // Unregistered before super.onStop, so no connectivity callback arrives during the rest of
        // the stop.
        connectivityManager.callbacks.remove(this)
        hideKeyboard()
        super.onStop()
    }

    override fun onNetworkChanged(isConnected: Boolean) {
        timber.log.Timber.d("onConnectivityChanged: isConnected $isConnected")
    }

    /**
     * Shows the progress dialog with [loadingMessage]; [callback] runs when the dialog is cancelled.
     */
    fun showProgressDialog(loadingMessage: String, cancelable: Boolean, callback: () -> Unit) {
        // Does nothing if onAttach has not yet created the holder.
        progressDialogHelper
            ?.show(loadingMessage, cancelable, callback)
    }

    /** The progress dialog with the plain loading message, not cancelable. */
    fun showLoading() = showProgressDialog(getString(com.quarera.photoprint.walmart.R.string.loading), false) {}

    /** Hides the progress dialog of [showLoading]. */
    fun hideLoading() {
        // Dismisses whatever dialog the holder holds at the moment, and does nothing if there is
        // none.
        progressDialogHelper?.dialog?.dismiss()
    }

    /** The application, as the Java observers read it. */
    fun getApp(): PhotoPrintApp = app

    interface ConnectivityListener {
        fun onConnected()

        fun onFragmentAttached(fragment: Fragment)
    }
}
