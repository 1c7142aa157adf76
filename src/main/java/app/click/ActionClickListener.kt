/*
 * Dispatches a click to one screen or dialog action, picked by the integer kind given at
 * construction, which also fixes the type that target must have. Each branch casts target to that
 * type and makes one call on it, such as dismissing a dialog, showing a popup list, going back or
 * playing the selected item. Kind and target are not checked against each other at construction,
 * so a mismatched pair fails with a ClassCastException only when the view is clicked. The fallback
 * branch opens either a disconnect dialog or a device scan dialog.
 */
package app.click

import android.view.View
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.AudioActivity
import com.drarirel.casttotv.screenmirroring.screen.ImagesActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoActivity
import com.drarirel.casttotv.screenmirroring.screen.PlaylistActivity
import com.drarirel.casttotv.screenmirroring.screen.VideosActivity
import com.drarirel.casttotv.screenmirroring.screen.WebMediaActivity
import app.filemenu.CastBottomSheet
import app.connectdevice.DisconnectDialog
import app.connectdevice.ScanDevicesDialog
import listeners.DisconnectDeviceAction
import app.util.ScreenMetrics

/**
 * Kinds 1 and 2 have no branch, so they, like every value above 11, fall through to the
 * WebMediaActivity branch.
 */
class ActionClickListener @JvmOverloads constructor(private val target: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                target as FileManagerActivity
                target.viewModel.setSelectionMode(false)
            }

            3 -> {
                target as CastBottomSheet<*>
                target.dismiss()
            }

            4 -> {
                target as DisconnectDialog
                target.dismiss()
            }

            5 -> {
                target as AudioActivity
                target.listPopupWindow.show()
            }

            6 -> {
                target as ImagesActivity
                target.listPopupWindow.show()
            }

            7 -> {
                target as PlayMediaActivity
                target.onBackPressed()
            }

            8 -> {
                target as PlayMediaOnPhoneActivity
                val selected = target.viewModel.currentMediaItem.value
                // Nothing happens when no current media item is set.
                selected?.let { target.playOrConnect(it) }
            }

            9 -> {
                target as PlayVideoActivity
                target.viewModel
                    .playPreviousVideo(PlayVideoActivity.SetCurrentVideoHandlerAlt(target))
            }

            10 -> {
                target as PlaylistActivity
                target.finish()
            }

            11 -> {
                target as VideosActivity
                target.onBackPressed()
            }

            else -> {
                target as WebMediaActivity
                // Offer to disconnect the connected device, or scan for devices when none is connected
                val connectedDevice = target.viewModel.connectedDevice
                if (connectedDevice != null) {
                    // A null model name is shown as "Unknown TV".
                    val modelName =
                        if (connectedDevice.getModelName() != null) connectedDevice.getModelName() else "Unknown TV"
                    val disconnectDialog =
                        DisconnectDialog(target, R.style.StyleDialog, modelName)
                    // Confirming runs DisconnectDeviceAction for this activity, because
                    // ControlClickListener kind 4 invokes confirmListener before it dismisses the
                    // dialog.
                    disconnectDialog.confirmListener = DisconnectDeviceAction(target)
                    disconnectDialog.show()
                } else {
                    // The scan dialog is given the screen height in pixels, for example 2340 on a
                    // 1080 by 2340 display.
                    val heightPixels = ScreenMetrics.getDisplayMetrics(target).heightPixels
                    ScanDevicesDialog(target, heightPixels).show()
                }
            }
        }
    }
}
