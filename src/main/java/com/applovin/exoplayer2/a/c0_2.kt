/*
 * When a Google Drive task fails, this shows a failure notification with the Drive file's name and
 * then passes that same file to the view model's handleFailure.
 */
package com.applovin.exoplayer2.a

import com.google.android.gms.tasks.OnFailureListener

import app.drive.DriveViewModel

import app.utils.NotificationHelper

class c0_2(@JvmField val target: Any, @JvmField val argument: Any) :
    OnFailureListener {

    override fun onFailure(exception: Exception) {
        with(target as DriveViewModel) {
            val file = argument as com.google.api.services.drive.model.File
            NotificationHelper.getInstance(getApplication()).showFailed(true, file.name)
            handleFailure(file)
        }
    }
}
