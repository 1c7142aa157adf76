package com.applovin.exoplayer2.a

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.exoplayer2.l.p_2
import com.appsflyer.internal.AFa1cSDK
import com.appsflyer.internal.AFe1kSDK
import com.appsflyer.internal.AFe1lSDK
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.google.android.material.search.SearchView
import databinding.OneDriveBinding as ActivityOneDriveBinding
import dialogs.ActionDialog
import downloads.FileDownloadTask
import gallery.Photo
import gallery.PhotoFilter
import insets.InsetsPadding
import insets.ViewInsets
import livedata.Transform
import ml.FloatTensor
import ml.ModelFileParser
import ml.ModelGraph
import ml.ModelRegistry
import org.json.JSONObject
import safety.CrashShield
import sync.SyncGuard
import upload.UploadWorker
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

class z_2(@JvmField val a: Any) : p_2.a_2<b_2>, AFe1lSDK, ActionDialog.Builder.ConfirmListener,
    SwipeRefreshLayout.OnRefreshListener, Transform, FileDownloadTask.Callback, SyncGuard.GuardedBlock,
    ViewInsets.InsetsListener {

    /**
     * This parses the model file, renames its tensors and builds a ModelGraph. A rule download
     * starts for each handler only when every step succeeds.
     */
    override fun onComplete(file: File) {
        val slaves = a as List<ModelRegistry.TaskHandler>
        var tensors: HashMap<String, FloatTensor>? = null
        if (!CrashShield.isCrashing(ModelFileParser::class.java)) {
            try {
                try {
                    // Model file: 4-byte little-endian header length, JSON header of tensor shapes, then float data.
                    val stream: InputStream = FileInputStream(file)
                    // available() is taken as the file length, and the whole file is read into
                    // memory.
                    val available = stream.available()
                    val input = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    input.readFully(bytes)
                    input.close()
                    if (available >= 4) {
                        val head = ByteBuffer.wrap(bytes, 0, 4)
                        head.order(ByteOrder.LITTLE_ENDIAN)
                        val headerLength = head.int
                        // Tensor data starts after the 4-byte length and the header. Example: a
                        // header length of 40 puts the first tensor at byte 44.
                        var offset = headerLength + 4
                        if (available >= offset) {
                            val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                            val names = header.names()
                            val count = names.length()
                            val keys = arrayOfNulls<String>(count)
                            for (index in 0 until count) {
                                keys[index] = names.getString(index)
                            }
                            if (count > 1) {
                                // Tensors are read from the data in ascending key order, so the
                                // file must store them in that order.
                                Arrays.sort(keys)
                            }
                            val parsed = HashMap<String, FloatTensor>()
                            var complete = true
                            for (key in keys) {
                                if (key == null) {
                                    continue
                                }
                                val shape = header.getJSONArray(key)
                                val shapeLength = shape.length()
                                val dimArray = IntArray(shapeLength)
                                var size = 1
                                for (index in 0 until shapeLength) {
                                    dimArray[index] = shape.getInt(index)
                                    size *= dimArray[index]
                                }
                                // Each float takes 4 bytes. Example: shape [2, 3] gives 6 floats,
                                // or 24 bytes.
                                val byteCount = size * 4
                                val end = offset + byteCount
                                // A tensor running past the end of the file discards every tensor,
                                // not just that one.
                                if (end > available) {
                                    complete = false
                                    break
                                }
                                val data = ByteBuffer.wrap(bytes, offset, byteCount)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = FloatTensor(dimArray)
                                data.asFloatBuffer().get(tensor.data, 0, size)
                                parsed[key] = tensor
                                offset = end
                            }
                            if (complete) {
                                tensors = parsed
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A malformed file yields no tensors.
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, ModelFileParser::class.java)
            }
        }
        // Rename the tensors by the model's key mapping; a key mapped to null drops the model.
        var renamed: HashMap<String, FloatTensor>? = null
        if (tensors != null) {
            val result = HashMap<String, FloatTensor>()
            val mapping: Map<String, String>?
            if (!CrashShield.isCrashing(ModelGraph::class.java)) {
                mapping = try {
                    ModelGraph.keyMapping
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, ModelGraph::class.java)
                    null
                }
            } else {
                mapping = null
            }
            var valid = true
            for ((originalKey, value) in tensors) {
                var key: String? = originalKey
                if (mapping!!.containsKey(originalKey)) {
                    key = mapping[originalKey]
                    if (key == null) {
                        valid = false
                        break
                    }
                }
                result[key!!] = value
            }
            // A single key mapped to null means no model is built and nothing is downloaded.
            if (valid) {
                renamed = result
            }
        }
        var model: ModelGraph? = null
        if (renamed != null) {
            try {
                // If the constructor throws, model stays null and no downloads start.
                model = ModelGraph(renamed)
            } catch (e: Exception) {
            }
        }
        if (model != null) {
            for (slave in slaves) {
                // Example: use case "A" with version 2 gives the rule name "A_2_rule".
                val ruleName = "${slave.useCase}_${slave.versionId}_rule"
                ModelRegistry.TaskHandler.loader.download(slave.assetUri, ruleName, c0_2(slave, model))
            }
        }
    }

    override fun apply(o: Any?): Any? {
        val filter = a as PhotoFilter
        val photos = o as List<*>?
        val result = androidx.lifecycle.v_2<Any?>()
        try {
            val list = ArrayList<Any?>()
            for (item in photos!!) {
                val photo = item as Photo?
                var matches = false
                try {
                    // A filter album name of "ALL" matches every photo. A null photo or an
                    // exception counts as no match.
                    if (photo!!.albumName == filter.albumName || photo.albumPath == filter.albumPath || filter.albumName == "ALL") {
                        matches = true
                    }
                } catch (e: Exception) {
                }
                if (matches) {
                    list.add(item)
                }
            }
            result.j(list)
        } catch (e: Exception) {
            // If photos is null or iteration fails, the unfiltered input is posted instead.
            result.j(photos)
        }
        return result
    }

    override fun onApplyInsets(
        view: View,
        insets: androidx.core.view.d_2,
        padding: InsetsPadding
    ): androidx.core.view.d_2 {
        val searchView = a as SearchView
        val rtl = ViewInsets.isLayoutRtl(searchView.g)
        // setPadding takes left and right, so in RTL the end padding goes on the left and the
        // start padding on the right.
        val start = if (rtl) padding.end else padding.start
        val end = if (rtl) padding.start else padding.end
        // Only the horizontal padding grows with the insets; top and bottom keep the stored
        // padding.
        searchView.g.setPadding(insets.d() + start, padding.top, insets.e() + end, padding.bottom)
        return insets
    }

    override fun onRefresh() {
        val activity = a as OneDriveActivity
        (activity.getBinding() as ActivityOneDriveBinding).swipeRefresh.setRefreshing(false)
        activity.refreshFolder()
    }

    override fun onConfirm(dialog: ActionDialog) {
        val activity = a as DropboxActivity
        val pending = activity.viewModel().pendingItems
        // Either list may be null. Both are cleared before the dialog closes and the activity
        // finishes.
        pending?.clear()
        val selected = activity.viewModel().selectedItems
        selected?.clear()
        dialog.dismiss()
        activity.finish()
    }

    override fun execute(): Any? {
        (a as UploadWorker).store.cleanUp()
        return null
    }

    override fun invoke(o: b_2) {
        a_2.Q(a as b_2.a_2, o)
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFe1kSDK) {
        AFa1cSDK.g(a as AFa1cSDK, sdk)
    }
}
