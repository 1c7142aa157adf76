/*
 * Sends a row's "more" click to the right adapter callback. The mode chooses the types: 0 is
 * audio, and any other value is video. adapter, model and holder must match those types, or the
 * casts throw.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import base.ImageAdapter

class MediaClickListener(
    val adapter: ImageAdapter,
    val model: Any,
    val holder: RecyclerView.ViewHolder,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val audioAdapter = adapter as AudioAdapter
                val audioModel = model as AudioModel
                val audioHolder = holder as AudioAdapter.AudioViewHolder
                // adapterPosition is read when the click happens, not when the row was bound, so
                // it follows later moves. It is NO_POSITION if the holder is no longer in the
                // adapter.
                audioAdapter.itemMoreClickListener.invoke(audioModel, audioHolder.adapterPosition)
            }
            else -> {
                val videoAdapter = adapter as VideoAdapter
                val videoModel = model as VideoModel
                val videoHolder = holder as VideoAdapter.VideoViewHolder
                videoAdapter.itemMoreClickListener.invoke(videoModel, videoHolder.adapterPosition)
            }
        }
    }
}
