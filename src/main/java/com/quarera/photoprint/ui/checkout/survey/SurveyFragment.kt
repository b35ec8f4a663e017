/*
 * Shows the post-order survey in a web view and connects the page to the app. The order id is read
 * from the arguments in onCreate, and once the view exists the activity-scoped view model supplies
 * the surveys to a ResultObserver bound to the view's lifecycle. SurveyJavascriptInterface is what
 * the page calls on submit: it starts tracking on the scope and dispatcher it was given and moves
 * navigation to the UI thread. SurveyChromeClient sends the page's console output to the log.
 */
package com.quarera.photoprint.ui.checkout.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.cart5.ResultObserver
import app.survey.SharedSurveyViewModel
import app.ui.BaseConnectivityFragment
import com.quarera.photoprint.utils.ViewBindingHolderImpl
import com.quarera.photoprint.walmart.databinding.FragmentSurveyBinding
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2
import navigation.Navigator
import tracking.ItemKind
import tracking.TrackingService

/**
 * The survey shown after an order is placed: the first loaded survey's HTML in a web view, whose
 * page calls back through the "Android" JavaScript interface; submitting opens the order.
 */
class SurveyFragment : BaseConnectivityFragment() {

    @JvmField val bindingDelegate = ViewBindingHolderImpl<FragmentSurveyBinding>()

    /** The placed order, from the "orderId" argument. */
    lateinit var orderId: String

    lateinit var sharedSurveyViewModel: SharedSurveyViewModel

    val navigator: Navigator get() = navigationManager

    val trackingService: TrackingService get() = tracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing orderId argument fails here, when the screen is created, rather than later on
        // submit.
        orderId = requireNotNull(requireArguments().getString("orderId"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingDelegate.createView(FragmentSurveyBinding.inflate(inflater, container, false), this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The surveys were fetched by the checkout, whose view model this activity-scoped one is.
        sharedSurveyViewModel = ViewModelProvider(
            requireActivity(),
            SharedSurveyViewModel.SharedSurveyViewModelFactory(app.surveysRepository)
        )[SharedSurveyViewModel::class.java]
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // returning from the back stack does not leave a second one.
        sharedSurveyViewModel.surveys.observe(viewLifecycleOwner, ResultObserver(this, 3))
    }

    /** What the survey page can call: submit(answer) tracks the survey as done and opens the order. */
    class SurveyJavascriptInterface(
        private val activity: FragmentActivity,
        private val navigator: Navigator,
        private val trackingService: TrackingService,
        private val orderId: String,
        private val scope: CoroutineScope,
        private val dispatcher: CoroutineDispatcher,
    ) {
        /**
         * The web view calls JavaScript interface methods on its own bridge thread, not the main
         * thread, so navigation is posted with runOnUiThread.
         */
        @JavascriptInterface
        fun submit(answer: String?) {
            Logger2.log("survey submitted: $answer")
            // Tracking is launched on its own and is not awaited; the order opens even if the
            // tracking call has not finished.
            scope.launch(dispatcher) { SurveySubmitCoroutine(trackingService)() }
            activity.runOnUiThread { navigator.openOrder(activity, orderId) }
        }
    }

    /** Passes the page's console messages to the log. */
    class SurveyChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Logger2.log("survey: ${consoleMessage.message()}")
            // Returning true marks the message as handled, so WebChromeClient's default console
            // handling is skipped.
            return true
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
        const val CLASS_INIT = 0
    }
}
