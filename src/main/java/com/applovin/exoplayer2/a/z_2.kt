/*
 * Serves three unrelated callbacks, chosen by which interface the caller invokes; each one casts
 * the single field a to the type it needs. As a LiveData transform it filters a photo list down to
 * one album. As a swipe-refresh listener it stops the indicator and reloads a OneDrive folder. As
 * a confirm listener it clears the Dropbox upload and download selections and closes the activity.
 */
package com.applovin.exoplayer2.a

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.google.android.material.search.SearchView
import databinding.OneDriveBinding as ActivityOneDriveBinding
import app.dialog2.ConfirmDialog as ActionDialog
import gallery.Photo
import gallery.albumName
import gallery.albumPath
import gallery.GalleryItem as PhotoFilter
import androidx.arch.core.util.Function as Transform
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

class z_2(@JvmField val a: Any) : ActionDialog.Builder.OnConfirmListener,
    SwipeRefreshLayout.OnRefreshListener, Transform<Any?, Any?> {

    override fun apply(o: Any?): Any? {
        val filter = a as PhotoFilter
        val photos = o as List<*>?
        val result = androidx.lifecycle.MutableLiveData<Any?>()
        try {
            val list = ArrayList<Any?>()
            for (item in photos!!) {
                val photo = item as Photo?
                var matches = false
                try {
                    // A photo is kept when its album name or path matches, or when the filter's
                    // album name is ALL, which keeps every photo. A check that throws for one
                    // photo only drops that photo.
                    if (photo!!.albumName == filter.albumName || photo.albumPath == filter.albumPath || filter.albumName == "ALL") {
                        matches = true
                    }
                } catch (e: Exception) {
                }
                if (matches) {
                    list.add(item)
                }
            }
            result.value = list
        } catch (e: Exception) {
            // A null input list makes the loop throw, so the null input is published unchanged.
            result.value = photos
        }
        return result
    }

    override fun onRefresh() {
        val activity = a as OneDriveActivity
        (activity.getBinding() as ActivityOneDriveBinding).swipeRefresh.setRefreshing(false)
        activity.refreshFolder()
    }

    override fun onConfirm(dialog: ActionDialog) {
        val activity = a as DropboxActivity
        val pending = activity.dropboxViewModel.fileUpload
        // Either list may be null, so each is cleared only when present, before the dialog is
        // dismissed and the activity finished.
        pending?.clear()
        val selected = activity.dropboxViewModel.fileDownload
        selected?.clear()
        dialog.dismiss()
        activity.finish()
    }
}
