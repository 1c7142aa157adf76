/*
 * Handles the result of requesting ReviewInfo for an in-app review. On success it stores the info
 * on MainActivity, starts the review flow through the activity's reviewManager and runs
 * OnReviewFlowDone once that flow succeeds. On failure it dismisses the dialog and, if
 * finishAppOnFailure is set, finishes the activity's affinity.
 */
package listeners

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.nlbn.ads.util.AdResumeManager
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import app.connectdevice.ConnectDeviceDialog as RatingDialog

class ReviewCompleteListener(
    private val activity: MainActivity,
    private val ratingDialog: RatingDialog,
    private val finishAppOnFailure: Boolean
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // Ad resume is disabled for MainActivity before the review flow is launched.
            AdResumeManager.getInstance().disableForActivity(MainActivity::class.java)
            activity.reviewInfo = task.result
            Log.e("ReviewInfo", "" + activity.reviewInfo)
            val reviewManager = activity.reviewManager
            var launchTask: Task<Void>? = null
            // With no reviewManager, nothing is launched and the dialog is not dismissed here.
            if (reviewManager != null) {
                launchTask = reviewManager.launchReviewFlow(activity, activity.reviewInfo!!)
            }

            if (launchTask != null) {
                // The wrapper forwards the flow's result to OnReviewFlowDone, which is built with
                // the same dialog and finish flag.
                launchTask.addOnSuccessListener(Function1SuccessListener(MainActivity.RatingHandler.OnReviewFlowDone(activity, ratingDialog, finishAppOnFailure), 0))
            }
        } else {
            ratingDialog.dismiss()
            if (finishAppOnFailure) {
                // finishAffinity closes this activity and all activities below it in the current
                // task that share its affinity.
                activity.finishAffinity()
            }
        }
    }
}
