package com.applovin.impl.mediation.debugger.ui.a

import app.drive.DriveViewModel
import app.utils.NotificationHelper
import callback.ResultCallback
import java.io.File

/** Upload progress of [file] to Drive, as a percentage, on the transfer notification. */
class l_2(private val viewModel: DriveViewModel, private val file: File) : ResultCallback<Any?> {
    override fun onResult(result: Any?) {
        val percent = (result as Double).toInt()
        NotificationHelper.getInstance(viewModel.getApplication()).showProgress(false, percent, file.name)
    }
}
