package com.applovin.exoplayer2.a

import android.text.TextUtils

import callback.ResultCallback
import com.applovin.exoplayer2.l.p_2
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.drarirel.casttotv.screenmirroring.R

import app.drive.DriveViewModel
import drive.n_2
import dropbox.DropboxClient

import ek.k_2
import ek.m_2

import java.io.IOException

import lp.y_2

import ok.d_2
import ok.e_2

import onedrive.l_2
import onedriveapi.ApiClient
import onedriveapi.OneDriveApi
import onedrivemodel.FileItem
import onedriverequest.RenameRequest

/**
 * mode decides which interface method is meant. In onResult, 3 is the Google Drive file menu and
 * any other value is the OneDrive rename. In e, 1 is the Dropbox rename and any other value shares
 * a Drive file.
 */
class e0_2(@JvmField val owner: Any, @JvmField val payload: Any, @JvmField val mode: Int) :
    p_2.a_2<b_2>,
    m_2<Any?>,
    ResultCallback<Any?>,
    OnPaidEventListener {

    override fun onResult(action: Any?) {
        when (mode) {
            3 -> {
                val activity = owner as GoogleDriverActivity
                val file = payload as fe.a_2
                // A null or unknown menu id matches no branch, so nothing happens.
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
                        activity.showRenameDialog(sn.a_2.b(file.e), w_2(activity, file, 3))
                    }

                    // Copy and cut differ only in the value stored in maxConcurrent: 1 for copy, 2
                    // for cut.
                    R.id.menu_copy -> {
                        with(activity.viewModel) {
                            currentFile.j(file)
                            maxConcurrent = 1
                        }

                        // The adapter is redrawn so the marked file shows at once.
                        activity.driveAdapter.run {
                            markedFile = file
                            notifyDataSetChanged()
                        }
                    }

                    R.id.menu_cut -> {
                        with(activity.viewModel) {
                            currentFile.j(file)
                            maxConcurrent = 2
                        }

                        activity.driveAdapter.run {
                            markedFile = file
                            notifyDataSetChanged()
                        }
                    }

                    R.id.menu_share_link -> {
                        val viewModel = activity.viewModel
                        val disposables = viewModel.disposables
                        // e0_2 with mode 2 runs the Drive branch of e, which grants the permission
                        // before the chain goes on.
                        val shareSource = ok.a_2(e0_2(viewModel, file, 2)).d(uk.a_2.a)
                        val observed = e_2(shareSource, dk.b_2.a())
                        val subscribed = d_2(observed, com.applovin.exoplayer2.h.l0_2(viewModel, 4))
                        disposables.b(ok.b_2(subscribed, n_2(viewModel)).a(drive.m_2(viewModel)))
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
                        activity.showMessage(activity.getString(R.string.folder_exsit))
                        return
                    }
                }

                val viewModel = activity.viewModel
                val callback = OneDriveActivity.RenameCallback(activity)
                val extension = sn.a_2.c(fileModel.name)
                val request: ek.d_2<y_2<FileItem>> =
                    (ApiClient.create("https://graph.microsoft.com/v1.0/") as OneDriveApi)
                        .renameItem(
                            fileModel.id,
                            RenameRequest(
                                if (!TextUtils.isEmpty(extension)) "$newName.$extension" else newName
                            )
                        )
                val scheduler = uk.a_2.a
                val observed = request.e(scheduler).a(dk.b_2.a()).e(scheduler).a(dk.b_2.a())
                // The view model's loading callbacks wrap the request, so loading state follows
                // the request's start and end.
                val withLoading = nk.d_2(observed, l_2(viewModel, 2), jk.a_2.b)
                nk.c_2(withLoading, onedrive.i_2(viewModel, 2))
                    .c(y1.e0_2(viewModel, callback), u3.d_2(callback, 5))
            }
        }
    }

    override fun e(emitter: k_2) {
        when (mode) {
            1 -> {
                val entry = owner as r8.e0_2
                val newName = payload as String
                try {
                    val path = entry.b()
                    // The parent folder is kept and only the last segment is replaced.
                    // "/docs/a.txt" with newName "b.txt" becomes "/docs/b.txt". A path with no "/"
                    // gives index -1 + 1 = 0, so the target is just newName.
                    val cloudTarget = path.substring(0, path.lastIndexOf("/") + 1) + newName
                    val result = DropboxClient.getInstance().client.d(path, cloudTarget)
                    with(emitter as ok.a_2.a_3) {
                        // A result or error is only sent while b() is false.
                        if (!b()) {
                            f(result.a)
                        }
                    }
                } catch (e: b8.j_2) {
                    e.printStackTrace()
                    with(emitter as ok.a_2.a_3) {
                        if (!b()) {
                            d(e)
                        }
                    }
                }

            }

            else -> {
                with(owner as DriveViewModel) {
                    payload as fe.a_2
                    // In the Drive API, type "anyone" with role "reader" lets anyone who has the
                    // link read the file.
                    val permission = fe.c_2().apply {
                        e = "anyone"
                        d = "reader"
                    }
                    // An IOException is only logged, and the emitter still gets f(null). The chain
                    // therefore completes whether or not the permission was created.
                    try {
                        val permissions = session.service.c_2()
                        permissions.a_3(permission)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    (emitter as ok.a_2.a_3).f(null)
                }
            }
        }
    }

    override fun invoke(result: b_2) {
        a_2.c(owner as b_2.a_2, payload as String, result)
    }

    override fun onPaidEvent(value: AdValue) {
        com.nlbn.ads.util.u_2.a(owner as com.nlbn.ads.util.u_2, payload as AppOpenAd, value)
    }
}
