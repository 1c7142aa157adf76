package app.main

import app.update.UpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The argument must be an UpdateInfo. Anything else throws ClassCastException.
 */
class InstallStateHandler(private val updateManager: InAppUpdateManager) : Function1<Any, Unit> {

    override fun invoke(state: Any) {
        val appUpdate = state as UpdateInfo

        // In state 0, only install status 11 is reported. In state 1, an update already in
        // progress restarts the flow with the same request code. Other values do nothing.
        when (updateManager.installState) {
            0 -> {
                if (appUpdate.installStatus == 11)
                    updateManager
                        .installUpdatedListener
                        .onUpdateDownloaded()
            }

            1 -> {
                if (appUpdate.availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    updateManager.appUpdateManager.startUpdateFlow(
                        appUpdate, updateManager.activity,
                        updateManager.updateRequestCode
                    )
                    updateManager.installState = 1
                }
            }
        }
    }
}
