/*
 * Takes an AppUpdateInfo and uses the InAppUpdateManager's installState to decide between two
 * actions: reporting onUpdateDownloaded, or starting the immediate update flow again.
 */
package app.main

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The argument must be an AppUpdateInfo. Anything else throws ClassCastException.
 */
class InstallStateHandler(private val updateManager: InAppUpdateManager) : Function1<Any, Unit> {

    override fun invoke(state: Any) {
        val appUpdate = state as AppUpdateInfo

        when (updateManager.installState) {
            // State 0 is the initial value, so no flow has been started; here only install status
            // 11 reports onUpdateDownloaded.
            0 -> {
                if (appUpdate.installStatus() == 11)
                    updateManager
                        .installUpdatedListener
                        .onUpdateDownloaded()
            }

            1 -> {
                // In state 1, a developer-triggered update still in progress gets its immediate
                // flow started again with the manager's activity and request code. Other values do
                // nothing.
                if (appUpdate.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    updateManager.appUpdateManager.startUpdateFlowForResult(
                        appUpdate, AppUpdateType.IMMEDIATE, updateManager.activity,
                        updateManager.updateRequestCode
                    )
                    updateManager.installState = 1
                }
            }
        }
    }
}
