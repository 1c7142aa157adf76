/*
 * Routes clicks to back, close, clear and playback-control actions, with the integer kind choosing
 * both the action and the type that target is cast to. Most branches make a single call. The
 * player branches also keep the view in step with media state by toggling playback or mute and
 * swapping icons, and one branch flips an isPlaying flag that the activity holds. Any kind above
 * 13 clears the URL field of a web media screen. A target of the wrong type for its kind throws
 * ClassCastException on click.
 */
package app.click

import android.view.View
import app.connectdevice.DisconnectDialog
import app.dialog2.ConfirmDialog
import app.filemenu.FileAction
import app.filemenu.FileFunctionSheet
import app.ui.binding.FullPlayerBinding
import app.ui.binding.PhotoActivityBinding
import app.ui.binding.WebMediaBinding
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.AudioActivity
import com.drarirel.casttotv.screenmirroring.screen.ImagesActivity
import com.drarirel.casttotv.screenmirroring.screen.PhotoOnlineActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoActivity
import com.drarirel.casttotv.screenmirroring.screen.PlaylistActivity
import com.drarirel.casttotv.screenmirroring.screen.ShowImageActivity
import com.drarirel.casttotv.screenmirroring.screen.VideosActivity
import com.drarirel.casttotv.screenmirroring.screen.WebMediaActivity

class ControlClickListener @JvmOverloads constructor(private val target: Any, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                target as FileManagerActivity
                target.onBackPressed()
            }

            1 -> {
                target as OneDriveActivity
                target.onBackPressed()
            }

            2 -> {
                target as ConfirmDialog
                // The confirm callback receives the dialog itself. If none is set the click does
                // nothing, and this branch never dismisses the dialog.
                target.config.onConfirm?.onClick(target)
            }

            3 -> {
                target as FileFunctionSheet<*>
                // actionListener must be set before this button is clicked or the !! throws
                // NullPointerException. The sheet is dismissed only after onAction returns.
                target.actionListener!!.onAction(FileAction.CAST)
                target.dismiss()
            }

            4 -> {
                target as DisconnectDialog
                // The confirm listener runs before dismiss. A dialog without a listener is simply
                // dismissed.
                if (target.confirmListener != null) {
                    target.confirmListener!!.invoke()
                }
                target.dismiss()
            }

            5 -> {
                target as AudioActivity
                target.onBackPressed()
            }

            6 -> {
                target as ImagesActivity
                (target.binding as PhotoActivityBinding).edtSearch.setText("")
            }

            7 -> {
                target as PhotoOnlineActivity
                target.finish()
            }

            8 -> {
                target as PlayMediaActivity
                // Seek back 15 seconds, not before the start
                val seekTo = target.currentPosition - 15000L
                val mediaControl = target.viewModel.mediaControl
                // Any negative target is clamped to 0. For example, a position of 9000 ms gives
                // -6000 and seeks to 0, while 40000 ms seeks to 25000. No seek happens when
                // mediaControl is null.
                mediaControl?.seek(if (seekTo < 0) 0L else if (seekTo > 0) seekTo else 0L, null)
            }

            9 -> {
                target as PlayMediaOnPhoneActivity
                val binding = target.binding as FullPlayerBinding
                // The VideoView is paused or started according to its current isPlaying, and the
                // forwardButton icon is swapped in the same step.
                if (binding.video.isPlaying) {
                    binding.video.pause()
                    binding.forwardButton.setImageResource(R.drawable.ic_pause)
                } else {
                    binding.video.start()
                    binding.forwardButton.setImageResource(R.drawable.ic_play)
                }
            }

            10 -> {
                target as PlayVideoActivity
                val volCtl = target.viewModel.getVolumeControl()
                if (volCtl != null) {
                    // The requested mute state is the inverse of the activity's isMuted flag, and
                    // the result goes to MuteToggleListener. Nothing happens without a volume
                    // control.
                    val isMuted = target.isMuted
                    volCtl.setMute(!isMuted, PlayVideoActivity.MuteToggleListener(target))
                }
            }

            11 -> {
                target as PlaylistActivity
                target.showDeviceSelector(true)
            }

            12 -> {
                target as ShowImageActivity
                target.onBackPressed()
            }

            13 -> {
                target as VideosActivity
                val mediaCtl = target.viewModel.mediaControl
                // Without a media control the click does nothing and isPlaying stays unchanged.
                if (mediaCtl != null) {
                    if (target.isPlaying) {
                        mediaCtl.pause(null)
                        (target.binding as PhotoActivityBinding).icPlayCast.setImageResource(
                            R.drawable.ic_play_cast
                        )
                    } else {
                        mediaCtl.play(null)
                        (target.binding as PhotoActivityBinding).icPlayCast.setImageResource(
                            R.drawable.ic_pause_cast
                        )
                    }
                    // The flag is flipped right after the command is sent, without waiting for a
                    // reply, since pause and play both get a null listener.
                    target.isPlaying = !target.isPlaying
                }
            }

            else -> {
                target as WebMediaActivity
                val binding = target.binding
                binding.edtUrl.setText("")
                // The clear button is hidden once the URL field has been emptied.
                binding.buttonClear.visibility = View.GONE
            }
        }
    }
}
