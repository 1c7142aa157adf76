package app.ui

import abt.AbtException
import android.animation.Animator
import android.database.Cursor
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.d_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog2.ConfirmDialog
import app.upload2.CloudUploadViewModel
import appset.AppSetIdProvider
import cache.ConfigSnapshot
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.search.SearchView
import config.ConfigException
import config.ConfigManager
import databinding.GoogleDriveBinding
import entity.FileItem
import functions.ValueSupplier
import listeners.ConfirmListener
import network.ApiResponse
import org.json.JSONException
import reactive.ItemConsumer
import response.FileListResponse
import store.EventStore
import app.utils.FileTypeUtils
import java.util.Objects

/**
 * Despite its name, task_type holds the target object; each callback casts it to the type it
 * expects.
 */
class MultiCallback(private val task_type: Any?) :
ValueSupplier,
ConfirmDialog.Builder.ClickListener,
YoYo.AnimatorCallback,
SwipeRefreshLayout.h_2,
ItemConsumer,
EventStore.CursorHandler,
InsetsCallback,
Continuation<Any?, Any?>,
SuccessContinuation<Any?, Any?>,
OnSuccessListener<Any?> {

    override fun accept(t: Any?) {
        val viewModel = task_type as CloudUploadViewModel

        @Suppress("UNCHECKED_CAST")
        val uploadModels = t as ApiResponse<FileListResponse>
        Objects.requireNonNull(viewModel)

        // Keep entries that have a folder, or a file of a media type.
        val videos = ArrayList<FileItem>()
        // Folders are kept whatever their mime type; files are kept only if their category is
        // video, audio or image; anything else is dropped.
        for (i in 0 until uploadModels.body.files.size) {
            val type = FileTypeUtils.getFileType(uploadModels.body.files.get(i).mimeType)
            if (uploadModels.body.files[i].folder != null) {
                 videos.add(uploadModels.body.files[i])
            } else if (uploadModels.body.files[i].file != null) {
                if (type == "video" || type == "audio" || type == "image")
                     videos.add(uploadModels.body.files[i])
            }

        }
       // The filtered list replaces what itemsLiveData holds.
       viewModel.itemsLiveData.l(videos)


    }

    /**
     * Rows are grouped by the id in column 0 into the map held in task_type; columns 1 and 2 form
     * each entry. This method does not close the cursor and always returns null.
     */
    override fun apply(t: Any?): Any? {
        val result = task_type as MutableMap<Long, MutableSet<EventStore.Entry>>
        @Suppress("UNCHECKED_CAST")
        val cursor = t as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var uris = result[id]
            // The first row for an id creates its set; later rows add to it, and equal entries
            // collapse.
            if (uris == null) {
                uris = HashSet()
                result[id] = uris
            }
            uris.add(EventStore.Entry(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun c() {
        val ga = task_type as GoogleDriverActivity
        (ga.binding as GoogleDriveBinding).refreshLayout.isRefreshing = false
        ga.loadCurrentFolder()

    }

    override fun onClick(easyMessageBox: ConfirmDialog) {
        // The listener is optional; the dialog is dismissed either way.
        val listener = task_type as ConfirmListener?
        if (listener != null) {
            listener.onConfirm()
        }
        easyMessageBox.dismiss()
    }

    override fun then(result: Any?): Task<Any?> {
        val bt = task_type as com.google.firebase.remoteconfig.internal.b_2.a_2
        // The incoming result is ignored; the continuation yields an already completed task
        // holding the target.
        return Tasks.forResult<Any?>(bt)
    }

    override fun then(task: Task<Any?>): Any? {
        val cloudConfig = task_type as ConfigManager
        val task = task!!
        Objects.requireNonNull(cloudConfig)

        var abtPublishOk = false
        val abtListener  = cloudConfig.experimentsListener

        // A failed task yields false; any successful task yields true, even when publishing
        // experiments or rollouts fails below.
        return if (!task.isSuccessful) false else {
            val cache = cloudConfig.activatedCache
            // The in-memory activated task is reset before the disk file is removed, both under
            // their own locks.
            synchronized(cache) { cache!!.cachedTask = Tasks.forResult(null) }
            val diskCache = cache!!.storage
            synchronized(diskCache!!) { diskCache!!.context!!.deleteFile(diskCache!!.fileName) }
            val fetched = task.result as ConfigSnapshot?
            if (fetched != null) {
                val fetchedAbt = fetched.experiments
                // Parse or publish errors are only logged, so the rollouts step still runs.
                if (abtListener != null) {
                    try {
                        val experiments = ConfigManager.parseExperiments(fetchedAbt)
                        abtListener.replaceExperiments(experiments)
                    } catch (jsonError: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", jsonError)
                    } catch (abtetc: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", abtetc)
                    }

                }

                val psState = cloudConfig.rolloutsPublisher!!
                Objects.requireNonNull(psState)
                try {
                    val newState = psState!!.mapper!!.toState(fetched)
                    // Each subscriber gets its own task on the executor.
                    for (psListener in psState.subscribers) {
                        psState.executor!!.execute(com.applovin.impl.privacy.a.n_2(psListener, newState, 10))
                    }
                } catch (pse: ConfigException) {
                    val PSTAG = "FirebaseRemoteConfig"
                    Log.w(PSTAG, "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", pse)
                }


            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            abtPublishOk = true
            abtPublishOk
        }
    }

    override fun onApplyInsets(view: View, insets: d_2): d_2 {
        SearchView.e(task_type as SearchView, insets)
        // The insets are returned unchanged.
        return insets
    }

    override fun call(child: Animator) {
       (task_type as View).visibility = View.GONE
    }

    override fun get(): Any? {
        val vc = task_type as ViewConfiguration
        // The maximum fling velocity, already scaled for the device density.
        return vc!!.scaledMaximumFlingVelocity
    }

    override fun onSuccess(info: Any?) {
        val provider = task_type as AppSetIdProvider
        AppSetIdProvider.onAppSetIdInfo(provider, info as AppSetIdInfo)
    }

}
