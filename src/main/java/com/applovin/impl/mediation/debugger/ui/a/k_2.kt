package com.applovin.impl.mediation.debugger.ui.a

import app.drive.DriveViewModel
import app.events.DownloadCompletedEvent
import app.events.EventBus
import app.utils.NotificationHelper
import com.google.android.gms.tasks.OnSuccessListener
import java.io.File
import com.google.api.services.drive.model.File as DriveFile

/** End of a Drive task; [kind] 1 is a finished download of [file] into [localFile]. */
class k_2(
    private val viewModel: DriveViewModel,
    private val localFile: File,
    private val file: DriveFile,
    private val kind: Int
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                // The task leaves its stream on the session open; it is closed once the file is whole.
                viewModel.session.outputStream?.close()
                viewModel.session.outputStream = null
                NotificationHelper.getInstance(viewModel.getApplication()).showProgress(true, 100, file.name)
                // Dequeues the file and starts the next queued download, if any.
                viewModel.removeSelected(file)
                EventBus.getInstance().post(DownloadCompletedEvent(localFile.absolutePath))
            }
        }
    }
}
