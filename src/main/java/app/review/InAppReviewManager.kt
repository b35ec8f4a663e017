/*
 * Wraps the Play in-app review flow behind ReviewLauncher. The review info request starts when the
 * object is built. preload keeps the result only if the request succeeds. launch shows the flow
 * only once that info is present; otherwise it logs and reports false.
 */
package app.review

import android.app.Activity
import android.content.Context
import logging.Logger2
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task

class InAppReviewManager(context: Context) : ReviewLauncher {
    private val reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
    /**
     * Requested once per instance during construction, before preload attaches its listener.
     */
    private val reviewFlowTask: Task<ReviewInfo> = reviewManager.requestReviewFlow()

    var reviewInfo: ReviewInfo? = null

    override fun preload() {
        reviewFlowTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }

    override fun launch(activity: Activity, onResult: (Boolean) -> Unit) {
        reviewInfo?.let { it ->
            reviewManager.launchReviewFlow(activity, it)
                .addOnCompleteListener { onResult(true) }
            return
        }
        Logger2.log("inAppReview: launch review flow: reviewInfo is null")
        onResult(false)
    }
}
