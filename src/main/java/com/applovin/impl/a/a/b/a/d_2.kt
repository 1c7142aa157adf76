/*
 * Routes one view click to one of a dozen screen-specific actions, picked by the integer a fixed
 * at construction. Each branch casts b to the type it expects, so a and b must be paired correctly
 * or the click throws ClassCastException. The branches return a selection to a caller, confirm or
 * close a dialog or sheet, show a toast or sheet, go back, or start another screen. Any a outside
 * 2 through 13 falls into the last branch, which expects a WebMediaActivity.
 */
package com.applovin.impl.a.a.b.a

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.AudioActivity
import com.drarirel.casttotv.screenmirroring.screen.ImagesActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoActivity
import com.drarirel.casttotv.screenmirroring.screen.PlaylistActivity
import com.drarirel.casttotv.screenmirroring.screen.PremiumActivity
import com.drarirel.casttotv.screenmirroring.screen.RecentActivity
import com.drarirel.casttotv.screenmirroring.screen.VideosActivity
import com.drarirel.casttotv.screenmirroring.screen.WebMediaActivity
import com.drarirel.casttotv.screenmirroring.screen.VideoSelectedAction
import listeners.NoOpIntentAction2
import app.connectdevice.CreatePlaylistDialogFragment
import app.dialog2.BaseDialog
import app.filemenu.AddToPlaylistBottomSheet
import app.filemenu.CastBottomSheet
import app.filemenu.VideoPickerSheet
import app.click.FileManagerViewModel
import app.main.AdUtils

/** Click listener whose behaviour is chosen by [a]; [b] is the object the click acts on. */
class d_2(
    target: Any,
    kind: Int
) : View.OnClickListener {

    /**
     * Branch selector, read on every click and never reassigned.
     */
    @JvmField
    val a: Int = kind

    /**
     * Receiver of the click; its runtime type must match the branch chosen by a.
     */
    @JvmField
    val b: Any = target

    override fun onClick(view: View) {
        when (a) {
            2 -> {
                val fileManagerActivity = b as FileManagerActivity
                // With nothing selected, the activity stays open and only shows an error toast.
                if (fileManagerActivity.selectedPaths.isEmpty()) {
                    fileManagerActivity.showToast(fileManagerActivity.getString(R.string.error_choose_least_item))
                } else {
                    val filePaths = ArrayList<String>()
                    // Each selected path adds every entry expandPath returns for it to the result
                    // list, in the order the selection iterates.
                    fileManagerActivity.selectedPaths.forEach { path ->
                        filePaths.addAll(FileManagerViewModel.expandPath(path as String))
                    }
                    val intent = Intent()
                    // The extra key contains spaces, so any reader must use this exact string.
                    intent.putExtra("list file select", filePaths)
                    // The result is set before finish so the launching screen receives RESULT_OK
                    // together with the list.
                    fileManagerActivity.setResult(Activity.RESULT_OK, intent)
                    fileManagerActivity.finish()
                }
            }

            3 -> {
                val baseDialog = b as BaseDialog<*, *>
                // onConfirm is optional and receives the dialog and an empty map; without it the
                // button only dismisses.
                val onConfirm = baseDialog.builder.onConfirm
                if (onConfirm != null) {
                    onConfirm.invoke(baseDialog, HashMap())
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                baseDialog.dismiss()
            }

            4 -> {
                val bottomSheet = b as AddToPlaylistBottomSheet<*>
                bottomSheet.dismiss()
            }

            5 -> {
                val createPlaylistDialogFragment = b as CreatePlaylistDialogFragment
                // TextUtils.isEmpty treats a name of only spaces as non-empty, so it passes. Empty
                // input shows the name_not_empty toast instead. This branch does not dismiss the
                // fragment in either case.
                if (!TextUtils.isEmpty(createPlaylistDialogFragment.binding.input.text.toString())) {
                    val onConfirm = createPlaylistDialogFragment.onConfirm
                    if (onConfirm != null) {
                        onConfirm.invoke(createPlaylistDialogFragment.binding.input.text.toString())
                    }
                } else {
                    Toast.makeText(
                        createPlaylistDialogFragment.getContext(),
                        createPlaylistDialogFragment.getContext()?.getString(R.string.name_not_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            6 -> {
                val audioActivity = b as AudioActivity
                Toast.makeText(
                    audioActivity, audioActivity.getString(R.string.txt_smaple),
                    Toast.LENGTH_SHORT
                ).show()
            }

            7 -> {
                val imagesActivity = b as ImagesActivity
                imagesActivity.onBackPressed()
            }

            8 -> {
                val playAudioActivity = b as PlayAudioActivity
                // The audio list, the current audio and its path must all be non-null or the !!
                // throws. The list is copied into a new mutable list before the sheet gets it.
                CastBottomSheet(
                    playAudioActivity.viewModel.audioList.value!!.toMutableList(),
                    playAudioActivity.viewModel.currentAudio.value!!.path!!
                )
                    .show(
                        playAudioActivity.supportFragmentManager,
                        CastBottomSheet::class.java.name
                    )
            }

            9 -> {
                val playMediaOnPhoneActivity = b as PlayMediaOnPhoneActivity
                playMediaOnPhoneActivity.onBackPressed()
            }

            10 -> {
                val playVideoActivity = b as PlayVideoActivity
                // The view model receives a handler built around this activity when it moves to
                // the next video.
                playVideoActivity.viewModel.playNextVideo(
                    PlayVideoActivity.SetCurrentVideoHandler(
                        playVideoActivity
                    )
                )
            }

            11 -> {
                val playlistActivity = b as PlaylistActivity
                Toast.makeText(
                    playlistActivity, playlistActivity.getString(R.string.txt_smaple),
                    Toast.LENGTH_SHORT
                ).show()
            }

            12 -> {
                val recentActivity = b as RecentActivity
                Toast.makeText(
                    recentActivity, recentActivity.getString(R.string.txt_smaple),
                    Toast.LENGTH_SHORT
                ).show()
            }

            13 -> {
                val videosActivity = b as VideosActivity
                // Reuses the activity's existing popup window rather than building one per click.
                videosActivity.listPopupWindow.show()
            }

            else -> {
                val webMediaActivity = b as WebMediaActivity
                // Premium users get a picker over the page's video list; everyone else is sent to
                // the premium screen.
                if (AdUtils.isPremium()) {
                    VideoPickerSheet(
                        webMediaActivity.videoList,
                        VideoSelectedAction(webMediaActivity)
                    ).show(
                        webMediaActivity.supportFragmentManager,
                        VideoPickerSheet::class.java.name
                    )
                } else {
                    val intent = Intent(webMediaActivity, PremiumActivity::class.java)
                    NoOpIntentAction2.invoke(intent)
                    // A negative request code means no result is delivered back, so this acts like
                    // a plain launch.
                    webMediaActivity.startActivityForResult(intent, -1, null)
                }
            }
        }
    }
}
