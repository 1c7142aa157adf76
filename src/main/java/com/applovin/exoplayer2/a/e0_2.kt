/*
 * One class acts both as a result callback and as the source of an RxJava Single, and the mode
 * given at construction decides what each does and what owner and payload must be. In onResult,
 * mode 3 handles a menu choice for a Google Drive file on GoogleDriverActivity, and any other mode
 * renames a OneDrive item to the typed name. In subscribe, mode 1 renames a Dropbox entry, and any
 * other mode gives a Drive file public read access and emits its link. The share-link menu branch
 * builds its Single from a new instance with mode 2, so onResult leads into subscribe, and an
 * owner or payload of the wrong type makes the casts throw ClassCastException.
 */
package com.applovin.exoplayer2.a

import android.text.TextUtils

import callback.ResultCallback
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.drarirel.casttotv.screenmirroring.R

import app.drive.DriveViewModel
import app.drive.LinkCopyConsumer as n_2
import auth.DropboxAuthHelper

import io.reactivex.rxjava3.core.SingleEmitter as k_2
import io.reactivex.rxjava3.core.SingleOnSubscribe as m_2

import java.io.IOException

import retrofit2.Response as y_2


import app.upload2.LoadingStartAltCallback as l_2
import app.api.ApiClient
import app.api.DriveApi as OneDriveApi
import app.model.FileItem
import app.api.RenameRequest

class e0_2(@JvmField val owner: Any, @JvmField val payload: Any, @JvmField val mode: Int) :
    m_2<Any>,
    ResultCallback<Any?> {

    override fun onResult(action: Any?) {
        when (mode) {
            3 -> {
                val activity = owner as GoogleDriverActivity
                val file = payload as com.google.api.services.drive.model.File
                // The action is a menu item id, and an id that matches none of the branches does
                // nothing.
                when (action as Int?) {
                    R.id.menu_delete -> {
                        activity.showConfirmDialog(
                            activity.getString(R.string.request_delete_file),
                            GoogleDriverActivity.FileActionCallback(
                                activity,
                                file
                            )
                        )
                    }

                    R.id.menu_rename -> {
                        // The dialog is prefilled with what FileNameHelper.baseName returns, and
                        // the typed text goes to w_2(activity, file, 3).
                        activity.showInputDialog(files.FileNameHelper.baseName(file.name), w_2(activity, file, 3))
                    }

                    // Copy and cut differ only in the value stored in actionMode: 1 for copy, 2
                    // for cut.
                    R.id.menu_copy -> {
                        with(activity.viewModel) {
                            currentFile.value = file
                            actionMode = 1
                        }

                        // notifyDataSetChanged rebinds every row after markedFile changes, not
                        // only the marked one.
                        activity.driveAdapter.run {
                            markedFile = file
                            notifyDataSetChanged()
                        }
                    }

                    R.id.menu_cut -> {
                        with(activity.viewModel) {
                            currentFile.value = file
                            actionMode = 2
                        }

                        activity.driveAdapter.run {
                            markedFile = file
                            notifyDataSetChanged()
                        }
                    }

                    R.id.menu_share_link -> {
                        val viewModel = activity.viewModel
                        val disposables = viewModel.disposables
                        // The permission and link calls block on the network, so the Single runs
                        // on the io scheduler and delivers on the main thread. The Disposable is
                        // kept in the view model's disposables, and n_2(viewModel) serves as both
                        // the doFinally action and the subscriber.
                        val shareSource = io.reactivex.rxjava3.core.Single.create(e0_2(viewModel, file, 2)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        val observed = shareSource.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        val subscribed = observed.doOnSubscribe(com.applovin.exoplayer2.h.l0_2(viewModel, 4))
                        disposables.add(subscribed.doFinally(n_2(viewModel)).subscribe(n_2(viewModel)))
                    }
                }
            }

            else -> {
                val activity = owner as OneDriveActivity
                val fileModel = payload as FileItem
                val newName = action as String?
                for (strPath in activity.oneDriveAdapter.items) {
                    val item = strPath as FileItem?
                    if (item != null && item.name == newName) {
                        activity.showToast(activity.getString(R.string.folder_exsit))
                        return
                    }
                }

                val viewModel = activity.getViewModel()
                val callback = OneDriveActivity.RenameListener(activity)
                // Only the text after the last dot is kept, so renaming report.pdf to summary
                // sends summary.pdf. A name with no dot gives an empty extension, and the typed
                // name is sent unchanged.
                val extension = fileModel.name.substringAfterLast('.', "")
                val request: io.reactivex.rxjava3.core.Single<y_2<FileItem>> =
                    (ApiClient.create("https://graph.microsoft.com/v1.0/") as OneDriveApi)
                        .renameItem(
                            fileModel.id,
                            RenameRequest(
                                if (!TextUtils.isEmpty(extension)) "$newName.$extension" else newName
                            )
                        )
                val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
                // The rename runs on the io scheduler and reports on the main thread. l_2 runs on
                // subscribe, LoadingResetAction runs when the chain ends either way, y1.e0_2
                // receives the response and u3.d_2 receives any error.
                val observed = request.subscribeOn(scheduler).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                val withLoading = observed.doOnSubscribe(l_2(viewModel, 2))
                withLoading.doFinally(app.upload2.LoadingResetAction(viewModel, 2))
                    .subscribe(y1.e0_2(viewModel, callback), u3.d_2(callback, 5))
            }
        }
    }

    override fun subscribe(emitter: k_2<Any>) {
        when (mode) {
            1 -> {
                val entry = owner as com.dropbox.core.v2.files.Metadata
                val newName = payload as String
                try {
                    val path = entry.pathLower!!
                    // The target keeps everything up to and including the last slash and swaps in
                    // the new name: /docs/a.txt with b.txt becomes /docs/b.txt. Because the
                    // lower-cased path is used, the folder part is lower case as well.
                    val cloudTarget = path.substring(0, path.lastIndexOf("/") + 1) + newName
                    // Only DbxException is caught. A null pathLower or a null client throws
                    // NullPointerException out of subscribe, and Single.create turns that into an
                    // error for the subscriber.
                    val result = DropboxAuthHelper.client!!.files().moveV2(path, cloudTarget)
                    with(emitter) {
                        // A result or error is only sent while the emitter is not disposed.
                        if (!isDisposed) {
                            onSuccess(result.metadata)
                        }
                    }
                } catch (e: com.dropbox.core.DbxException) {
                    e.printStackTrace()
                    with(emitter) {
                        if (!isDisposed) {
                            onError(e)
                        }
                    }
                }

            }

            else -> {
                with(owner as DriveViewModel) {
                    payload as com.google.api.services.drive.model.File
                    // This permission lets anyone with the link read the file. The link is
                    // requested only after the permission call, and only the webViewLink field is
                    // fetched.
                    val permission = com.google.api.services.drive.model.Permission().apply {
                        type = "anyone"
                        role = "reader"
                    }
                    // An IOException is only logged, and the emitter still gets the file's link (""
                    // when there is none). The chain therefore completes whether or not the
                    // permission was created.
                    var link = ""
                    try {
                        val permissions = session.service.permissions()
                        permissions.create(payload.id, permission).execute()
                        link = session.service.files().get(payload.id).setFields("webViewLink").execute().webViewLink ?: ""
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    emitter.onSuccess(link)
                }
            }
        }
    }
}
