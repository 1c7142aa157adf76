/*
 * Handles the file sheet's actions on one list item, casting the screen's activity and the item to
 * the audio classes for kind 3 and the video classes otherwise. The view model's queue and current
 * item are set before the phone player opens. Favourites, playlist and delete actions are handed
 * to the CastBaseActivity's dialogs.
 */
package menu

import android.content.Intent
import app.belnolor.CastBaseActivity
import app.filemenu.FileAction
import callbacks.ActionCallback
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import com.drarirel.casttotv.screenmirroring.screen.AudioActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.VideosActivity
import listeners.IgnoreBooleanCallback
import listeners.VideoDeleteAction

/**
 * Actions of the file sheet on a list item at [position]; kind 3: a song of the audio list, any other kind (2): a
 * video of the Videos screen.
 */
class FileMenuCallback(
    private val activity: Any,
    private val model: Any,
    private val position: Int,
    private val kind: Int
) : ActionCallback {

    override fun onAction(value: Any?) {
        // The activity must be a CastBaseActivity, or every action fails on this cast.
        val screen = activity as CastBaseActivity<*>
        val viewModel = screen.viewModel
        // A null path throws here, before any action runs, including CAST, which never uses the
        // path.
        val (path, type, duration) = when (kind) {
            3 -> (model as AudioModel).let { Triple(it.path!!, "audio", it.duration) }
            else -> (model as VideoModel).let { Triple(it.path!!, "video", it.duration) }
        }
        when (value as FileAction) {
            FileAction.CAST -> when (kind) {
                3 -> (activity as AudioActivity).onItemClickListener(model as AudioModel)
                else -> (activity as VideosActivity).onItemClickListener(model as VideoModel)
            }
            FileAction.PLAY_ON_PHONE -> {
                // The phone's player plays the tapped item, with the list as its queue.
                val player = when (kind) {
                    3 -> {
                        // The queue and the current item travel through the shared view model: the
                        // Intent below carries no extras.
                        viewModel.audioQueue.value = viewModel.audioList.value
                        viewModel.currentAudio.value = model as AudioModel
                        PlayAudioOnPhoneActivity::class.java
                    }
                    else -> {
                        viewModel.videoQueue.value = viewModel.videoList.value
                        viewModel.currentVideo.value = model as VideoModel
                        PlayVideoOnPhoneActivity::class.java
                    }
                }
                screen.startActivity(Intent(screen, player))
            }
            FileAction.ADD_FAVORITE -> screen.addToFavorites(path, type, duration)
            // The yes or no answer of the confirmation is ignored.
            FileAction.REMOVE_FAVORITE -> screen.confirmDeleteFavorite(path, type, duration, IgnoreBooleanCallback)
            // The whole list model goes to the dialog, not the path.
            FileAction.ADD_PLAYLIST -> screen.showInfoDialog(model)
            // For audio, the model is removed from audioList with Kotlin's minus, which drops its
            // first equal element. Videos instead get a VideoDeleteAction holding the row
            // position.
            FileAction.DELETE -> screen.confirmDeleteFile(path, when (kind) {
                // The list's observer shows the rest of the album.
                3 -> { _ -> viewModel.audioList.value = viewModel.audioList.value!! - model as AudioModel }
                else -> VideoDeleteAction(activity as VideosActivity, model as VideoModel, position)
            })
            else -> {
            }
        }
    }
}
