package app.main

import app.update.UpdateClient
import app.update.UpdateComponent
import app.update.UpdateComponentHolder
import app.update.UpdateModule
import app.updatelistener.UpdateStateListener
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * installState is 0 until an update flow is started and 1 after. InstallStateHandler branches on
 * this value.
 */
@Suppress("KotlinConstantConditions")
class InAppUpdateManager(
    @JvmField var activity: androidx.appcompat.app.e_2,
    isUpdate: Boolean,
    val installUpdatedListener: InstallUpdateListener
) : UpdateStateListener<InstallState> {
    var installState: Int = 0
    val updateRequestCode = 500

    // The Play Store's in-app update manager
    var appUpdateManager: UpdateClient

    /**
     * The component is built once under the class lock and then shared. The application context is
     * preferred, with the activity as fallback.
     */
    init {
        val updateComponent = synchronized(UpdateComponentHolder::class.java) {
            if (UpdateComponentHolder.component == null) {
                val applicationContext = UpdateModule(activity.applicationContext ?: activity)
                UpdateComponentHolder.component = UpdateComponent(applicationContext)
            }
            UpdateComponentHolder.component!!
        }
        appUpdateManager = updateComponent.managerProvider.get() as UpdateClient

        if (isUpdate) {
            val appUpdateInfoTask = appUpdateManager.getUpdateInfo()
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                when (appUpdateInfo.availability) {
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                        // Start the update flow for the available update
                        appUpdateManager.startUpdateFlow(appUpdateInfo, activity, updateRequestCode)
                        installState = 1
                    }

                    else -> {
                        installUpdatedListener.onUpdateDownloaded()
                    }
                }
            }
            // This is a second getUpdateInfo request, separate from the task that has the success
            // listener.
            appUpdateManager.getUpdateInfo().addOnFailureListener { exception ->
                exception.printStackTrace()
                installUpdatedListener.onUpdateFailed()

            }
            appUpdateManager.registerListener(this)
        } else {
            // With isUpdate false, no listener is registered and success is reported at once.
            installUpdatedListener.onUpdateDownloaded()
        }

    }

    override fun onStateChanged(state: InstallState) {
        // Only status 11 triggers the callback. Every other state is ignored.
        if (state.c() == 11) {
            installUpdatedListener.onUpdateDownloaded()
        }
    }
}
