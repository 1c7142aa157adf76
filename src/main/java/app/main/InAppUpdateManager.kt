/*
 * Runs Google Play's immediate in-app update check on construction and reports the outcome through
 * an InstallUpdateListener. With isUpdate true it requests update info, starts an immediate flow
 * when an update is available, sets installState to 1 and registers itself for install-state
 * callbacks. Otherwise it calls onUpdateDownloaded right away. installState, appUpdateManager,
 * activity and updateRequestCode are public so InstallStateHandler can restart the flow.
 */
package app.main

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.UpdateAvailability

@Suppress("KotlinConstantConditions")
class InAppUpdateManager(
    @JvmField var activity: AppCompatActivity,
    isUpdate: Boolean,
    val installUpdatedListener: InstallUpdateListener
) : InstallStateUpdatedListener {
    var installState: Int = 0
    val updateRequestCode = 500

    // The Play Store's in-app update manager
    var appUpdateManager: AppUpdateManager

    /**
     * The application context is preferred, with the activity as fallback.
     */
    init {
        appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext ?: activity)

        // With isUpdate false the listener is called synchronously, before the constructor
        // returns, so it must already be usable.
        if (isUpdate) {
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                when (appUpdateInfo.updateAvailability()) {
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                        // Start the update flow for the available update
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, updateRequestCode)
                        // InstallStateHandler reads this value to decide whether to start the flow
                        // again.
                        installState = 1
                    }

                    else -> {
                        // Any availability other than UPDATE_AVAILABLE, including no update at
                        // all, lets the caller continue through onUpdateDownloaded.
                        installUpdatedListener.onUpdateDownloaded()
                    }
                }
            }
            appUpdateManager.appUpdateInfo.addOnFailureListener { exception ->
                exception.printStackTrace()
                installUpdatedListener.onUpdateFailed()

            }
            // This is the only registration, so onStateUpdate callbacks come only when isUpdate
            // was true.
            appUpdateManager.registerListener(this)
        } else {
            installUpdatedListener.onUpdateDownloaded()
        }

    }

    override fun onStateUpdate(state: InstallState) {
        // Only install status 11 is acted on; every other status is ignored.
        if (state.installStatus() == 11) {
            installUpdatedListener.onUpdateDownloaded()
        }
    }
}
