/*
 * Lists VideoModel entries. onCreateViewHolder inflates item_videos and assembles a
 * RoundedImageItemBinding after checking four child views in turn. VideoViewHolder.bind fills in a
 * thumbnail, a "duration - size" line and the file name. onBindViewHolder then wires the row click
 * to itemClickListener and the icon click to itemMoreClickListener with the holder's current
 * position. Both listeners are mutable properties read inside the click lambdas, so replacing them
 * affects rows bound earlier.
 */
package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.ImageAdapter
import app.ui.binding.RoundedImageItemBinding
import app.util.formatFileSize
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.TimeZone
import files.FileNameHelper

class VideoAdapter(
    var context: Context,
    list: MutableList<VideoModel?>,
    itemClickListener: (VideoModel) -> Unit,
    itemMoreClickListener: (VideoModel, Int) -> Unit,
) :
    ImageAdapter(context, list) {

    var itemClickListener: (VideoModel) -> Unit = itemClickListener
    var itemMoreClickListener: (VideoModel, Int) -> Unit = itemMoreClickListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoHolder = holder as VideoViewHolder
        // Entries must be non-null here: the list type allows null, but this cast does not.
        val model = list[position] as VideoModel

        videoHolder.bind(model, context)

       videoHolder.binding.rootView.setOnClickListener {
            itemClickListener.invoke(model)
        }
       videoHolder.binding.iconImage.setOnClickListener{
           // adapterPosition is read on tap, so it reflects moves since binding and is NO_POSITION
           // (-1) if the row has been removed.
           itemMoreClickListener.invoke(model,videoHolder.adapterPosition)
       }

    }


    inner class VideoViewHolder(val binding: RoundedImageItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Glide decodes the poster at 100 by 100 pixels and first shows a thumbnail at a tenth of
         * that size. The duration is treated as a millisecond offset formatted in UTC, so no local
         * zone shift is added to it.
         */
        fun bind(model: VideoModel, context: Context) {
            // Load the poster
            Glide.with(context).load(model.path).apply(RequestOptions().override(100, 100))
                .thumbnail(0.1f).into(binding.roundedImage)
            // Set the duration and file size in the text view
            val timeFormatString = if (model.duration >= 60 * 60 * 1000L) {
                // Durations of an hour or more (3,600,000 ms) include hours: 3,725,000 ms gives
                // "01:02:05", while 125,000 ms takes the other branch and gives "02:05".
                SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(model.duration)
            } else {
                SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(model.duration)
            }
            // The result reads like "02:05 - " followed by whatever formatFileSize returns for the
            // file at model.path.
            binding.descriptionText.text =
                "$timeFormatString - ${File(model.path).formatFileSize()}"
            // Set the title
            binding.titleText.text = FileNameHelper.getFileName(model.path)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_videos, parent, false)
        // missingId names the view being looked up, so the exception reports the first one absent;
        // for example, it reports tv_time when the other three exist.
        var missingId = R.id.iv_more
        val binding = run {
            val ivMore = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_more)
            if (ivMore != null) {
                missingId = R.id.iv_photo
                val ivPhoto = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_photo)
                if (ivPhoto != null) {
                    missingId = R.id.tv_file_name
                    val tvFileName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_file_name)
                    if (tvFileName != null) {
                        missingId = R.id.tv_time
                        val tvTime = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_time)
                        if (tvTime != null) {
                            return@run RoundedImageItemBinding(
                                view as ConstraintLayout,
                                ivMore,
                                ivPhoto,
                                tvFileName,
                                tvTime
                            )
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        return VideoViewHolder(binding)
    }
}
