package menu

import android.content.Intent
import app.filemenu.FileAction
import callbacks.ActionCallback
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.VideosActivity
import listeners.IgnoreBooleanCallback
import listeners.VideoDeleteAction

/**
 * Actions of the file sheet on a list item; kind 2: a video of the Videos screen at [position].
 */
class FileMenuCallback(
    private val activity: Any,
    private val model: Any,
    private val position: Int,
    private val kind: Int
) : ActionCallback {

    override fun onAction(value: Any?) {
        when (kind) {
            else -> {
                val videosActivity = activity as VideosActivity
                val video = model as VideoModel
                when (value as FileAction) {
                    FileAction.CAST -> videosActivity.onItemClickListener(video)
                    FileAction.PLAY_ON_PHONE -> {
                        // The phone's player plays the tapped video, with the list as its queue.
                        videosActivity.viewModel.videoQueue.value = videosActivity.viewModel.videoList.value
                        videosActivity.viewModel.currentVideo.value = video
                        videosActivity.startActivity(Intent(videosActivity, PlayVideoOnPhoneActivity::class.java))
                    }
                    FileAction.ADD_FAVORITE -> videosActivity.addToFavorites(video.path!!, "video", video.duration)
                    FileAction.REMOVE_FAVORITE ->
                        videosActivity.confirmDeleteFavorite(video.path!!, "video", video.duration, IgnoreBooleanCallback)
                    FileAction.ADD_PLAYLIST -> videosActivity.showInfoDialog(video)
                    FileAction.DELETE ->
                        videosActivity.confirmDeleteFile(video.path!!, VideoDeleteAction(videosActivity, video, position))
                    else -> {
                    }
                }
            }
        }
    }
}
