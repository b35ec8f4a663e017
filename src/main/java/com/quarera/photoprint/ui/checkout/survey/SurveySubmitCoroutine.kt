/*
 * Wraps a single tracking call as a suspend function value, so it can be launched straight into a
 * coroutine scope or invoked by itself; both invoke forms send the same web-view tracking event.
 */
package com.quarera.photoprint.ui.checkout.survey

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tracking.ItemKind
import tracking.TrackingService

/**
 * Tracks that the survey was closed by submitting it from the web view. Built either with the
 * tracking service or, as the submit button's listener does, with the survey screen (and the
 * unused continuation of the compiled lambda).
 */
class SurveySubmitCoroutine(private val trackingService: TrackingService) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: SurveyFragment, completion: Continuation<*>?) : this(fragment.trackingService)

    suspend operator fun invoke() {
        trackingService.sendTrackingEvent(ItemKind.WEB_VIEW)
    }

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
