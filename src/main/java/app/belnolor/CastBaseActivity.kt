/*
 * Base for screens that cast media. It lazily pulls the shared MainViewModel from Koin and offers
 * helpers that open confirmation, playlist, info and device dialogs, each fragment shown through
 * supportFragmentManager under the same tag. The delete and favorite helpers act only from the OK
 * listener of a question dialog, then report through a toast and the caller's callback.
 * buildMediaInfo turns a local URL and a type name into a cast MediaInfo. showDeviceSelector
 * chooses between disconnecting, scanning and a separate connect screen, depending on whether
 * viewModel.connectedDevice is set.
 */
package app.belnolor

import android.content.Intent
import android.media.MediaScannerConnection
import android.util.Log
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.connectdevice.ConfirmDialog
import app.connectdevice.CreatePlaylistDialogFragment
import app.connectdevice.DisconnectDialog
import app.connectdevice.QuestionDialogFragment
import app.connectdevice.ScanDevicesDialog
import app.filemenu.AddToPlaylistBottomSheet
import app.util.ScreenMetrics
import media.server.CastServer
import app.viewmodel.MainViewModel
import com.applovin.exoplayer2.dispatch.c0_2
import com.connectsdk.core.MediaInfo
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import com.drarirel.casttotv.screenmirroring.screen.ConnectDevicesActivity
import org.koin.android.ext.android.get
import java.io.File

abstract class CastBaseActivity<B : ViewBinding> : BaseActivity<B>() {
    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    /**
     * Resolved from Koin on the first read of viewModel and reused afterwards; the synchronized
     * mode means concurrent first reads still get one instance.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MainViewModel>()
    }

    val viewModel: MainViewModel
        get() = viewModelLazy.value

    /**
     * Holds the loader from the latest loadVideoPreview call so that the next call can stop it
     * first.
     */
    var currentLoader: CastServer? = null

    /**
     * Stops any earlier loader, then passes the new loader, this activity, the callback and the
     * value 4 to c0_2, and posts the result on the root view to run 1000 ms later on the UI
     * thread.
     */
    fun loadVideoPreview(localFilePath: String, style: String = "videos", complete: (String) -> Unit) {
        currentLoader?.stop()
        val loader = CastServer(localFilePath, style)
        currentLoader = loader
        binding.root.postDelayed(
            c0_2(
                loader,
                this@CastBaseActivity,
                complete,
                4
            ),
            1000
        )
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    fun addToFavorites(path: String, type: String, size: Long) {
        viewModel.addToFavorites(path, size, type)
        toast(getString(R.string.add_to_favorite_success))
    }

    fun showInfoDialog(model: Any) {
        val bottomSheet = AddToPlaylistBottomSheet(model)
        bottomSheet.show(supportFragmentManager, "javaClass")
    }

    /**
     * The file is removed only when the user taps OK. check turns a false return from delete into
     * an IllegalStateException, so the catch shows the failure toast and success is never called.
     */
    fun confirmDeleteFile(path: String, success: (Unit) -> Unit) {
        val fragment = QuestionDialogFragment(
            getString(R.string.remove_file),
            getString(R.string.request_delete_file)
        )
        fragment.onOkListener = {
            try {
                check(File(path).delete())
                // Rescans the path so the media index drops the deleted file; the completion
                // listener ignores its arguments.
                MediaScannerConnection.scanFile(this, arrayOf(path), null) { _, _ -> }
                success(Unit)
                toast(getString(R.string.delete_successfully))
            } catch (exception: Exception) {
                exception.printStackTrace()
                toast(getString(R.string.cant_delete_file))
            }
        }
        fragment.show(supportFragmentManager, "javaClass")
    }

    /**
     * result is invoked only from the OK listener, and always with true.
     */
    fun confirmDeleteFavorite(
        path: String,
        type: String,
        size: Long,
        result: (Boolean) -> Unit
    ) {
        val fragment = QuestionDialogFragment(
            getString(R.string.remove_file),
            getString(R.string.request_delete_favorite_file)
        )
        fragment.onOkListener = {
            viewModel.removeFavorite(FavoriteModel(path, size, type))
            toast(getString(R.string.delete_successfully))
            result(true)
        }
        fragment.show(supportFragmentManager, "javaClass")
    }

    fun showAcceptDialog(acceptListener: () -> Unit) {
        val dialog = ConfirmDialog(this, EmptyAction, acceptListener)
        dialog.show()
    }

    fun showCreatePlaylistDialog(showMessage: Boolean = true, onResult: ((PlayListModel?) -> Unit)? = null) {
        val fragment = CreatePlaylistDialogFragment(getString(R.string.create_playlist))
        // The entered name goes to the view model with a PlayListResultCallback that handles the
        // outcome; the dialog is dismissed right after the request is handed over.
        fragment.onConfirm = { playlistName ->
            viewModel.createPlaylist(playlistName, PlayListResultCallback(onResult, showMessage, this))
            fragment.dismiss()
        }
        fragment.show(supportFragmentManager, "javaClass")
    }

    /**
     * The MIME type is the type prefix plus whatever follows the last dot, so "clip.mp4" with
     * TYPE_VIDEO gives "video/mp4". With no dot, lastIndexOf gives -1, so the whole URL becomes
     * the subtype. Any other type string yields an empty MIME type, and the description is always
     * the fixed text "Description".
     */
    fun buildMediaInfo(name: String, urlLocal: String, type: String): MediaInfo {
        return MediaInfo.Builder(
            urlLocal,
            when (type) {
                "TYPE_IMAGE" -> "image/" + try { urlLocal.substring(urlLocal.lastIndexOf(".") + 1) } catch (e: Exception) { Log.e("Err", "" + e); "" }
                "TYPE_AUDIO" -> "audio/" + try { urlLocal.substring(urlLocal.lastIndexOf(".") + 1) } catch (e: Exception) { Log.e("Err", "" + e); "" }
                "TYPE_VIDEO" -> "video/" + try { urlLocal.substring(urlLocal.lastIndexOf(".") + 1) } catch (e: Exception) { Log.e("Err", "" + e); "" }
                else -> ""
            }
        ).setTitle(name)
            .setDescription("Description")
            .build()
    }

    /**
     * With a device connected, it shows a disconnect dialog labelled with the model name or
     * "Unknown TV". Otherwise it either opens the scan dialog sized from the screen height or
     * starts ConnectDevicesActivity.
     */
    fun showDeviceSelector(useDialog: Boolean) {
        val device = viewModel.connectedDevice
        if (device != null) {
            val modelName = device.modelName ?: "Unknown TV"
            val dialog = DisconnectDialog(this, R.style.StyleDialog, modelName)
            dialog.confirmListener = DisconnectDeviceAction(this)
            dialog.show()
        } else {
            if (useDialog) {
                val screenHeight = ScreenMetrics.getDisplayMetrics(this).heightPixels
                ScanDevicesDialog(this, screenHeight).show()
            } else {
                val intent = Intent(this, ConnectDevicesActivity::class.java)
                EmptyIntentConfig(intent)
                // A negative request code means the platform sends no result back to
                // onActivityResult.
                startActivityForResult(intent, -1, null)
            }
        }
    }

    /**
     * No-op configurator, so the intent is launched without extras.
     */
    private object EmptyIntentConfig : (Intent) -> Unit {
        override fun invoke(intent: Intent) {}
    }

    /**
     * No-op that fills ConfirmDialog's second callback in showAcceptDialog.
     */
    private object EmptyAction : () -> Unit {
        override fun invoke() {}
    }
}
