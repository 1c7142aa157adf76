/*
 * Lists queued media files, which may be images, audio, video or MediaItem entries. Each row shows
 * a thumbnail, the file name, and a subtitle made of either the modification date or the duration,
 * followed by the file size. The row whose path equals currentPath is highlighted, and its clicks
 * are ignored. The path chosen at bind time is stored in a DialogHolder that both click listeners
 * share, and they compare it with currentPath when a click happens, not when the row is bound.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.main.AudioArtLoader
import app.ui.binding.ItemMediaBinding
import app.util.formatFileSize
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import media.MediaItem
import holder.DialogHolder
import files.FileNameHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import base.ImageAdapter

class MediaQueueAdapter<T>(
    private val context: Context, list: List<*>
) : ImageAdapter(context, list) {
    /**
     * Receives the tapped item; PathClickListener calls it only for rows whose path differs from
     * currentPath.
     */
    var onItemClick: ((T) -> Unit)? = null
    /**
     * Receives the item together with the holder's position at the time of the tap, and is
     * triggered from the row's icon.
     */
    var onItemPositionClick: ((T, Int) -> Unit)? = null
    /**
     * Decides both the highlighted row and the row whose clicks are ignored; the click check reads
     * the current value at click time, but the highlight moves only after the rows are rebound.
     */
    var currentPath: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_queue, parent, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_close
        // The nested lookups leave missingId holding the first view not found; for example, if
        // only the subtitle view is absent, the exception names tv_time.
        val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(
            view,
            R.id.iv_close
        )
        if (ivIcon != null) {
            missingId = R.id.iv_photo
            val ivThumbnail = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_photo)
            if (ivThumbnail != null) {
                missingId = R.id.tv_file_name
                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_file_name)
                if (tvTitle != null) {
                    missingId = R.id.tv_time
                    val tvSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_time)
                    if (tvSubtitle != null) {
                        val binding = ItemMediaBinding(
                            view as ConstraintLayout,
                            ivIcon,
                            ivThumbnail,
                            tvTitle,
                            tvSubtitle
                        )
                        return MediaViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as MediaQueueAdapter<T>.MediaViewHolder
        // T is erased, so this cast checks nothing; the is-checks below decide how the entry is
        // shown.
        val media = list[position] as T

        // Duration stays zero for images, and zero later means the date is kept in the subtitle.
        var duration = 0L
        var date = 0L
        // Holds this row's path; the same holder object is handed to both click listeners below.
        val p = DialogHolder<Any?>()

        // If the entry matches none of the four types, p.value stays null and the later cast to
        // String throws.
        if (media is ImageModel) {
            p.value = media.path
            date = File(p.value as String).lastModified()
            Glide.with(context).load(media.path).into(myHolder.binding.ivThumbnail)
        } else if (media is AudioModel) {
            p.value = media.path
            date = File(p.value as String).lastModified()
            duration = media.duration
            // The !! makes this throw when an audio model has no path.
            val uri = AudioArtLoader.getAudioArt(media.path!!, context)
            if (uri != null) {
                Glide.with(context).load(uri).into(myHolder.binding.ivThumbnail)
            } else {
                myHolder.binding.ivThumbnail.setImageResource(R.drawable.ic_audio)
            }
        } else if (media is VideoModel) {
            p.value = media.path
            date = File(p.value as String).lastModified()
            duration = media.duration
            Glide.with(context).load(media.path).into(myHolder.binding.ivThumbnail)
        }else if(media is MediaItem) {
            p.value = media.path
            date = File(p.value as String).lastModified()
            duration = media.duration
            // Only the exact string TYPE_AUDIO counts as audio here; any other type loads the file
            // path itself into Glide as the thumbnail.
            if (media.type == "TYPE_AUDIO") {
                val uri = AudioArtLoader.getAudioArt(media.path, context)
                if (uri != null) {
                    Glide.with(context).load(uri).into(myHolder.binding.ivThumbnail)
                } else {
                    myHolder.binding.ivThumbnail.setImageResource(R.drawable.ic_audio)
                }
            } else {
                Glide.with(context).load(media.path).into(myHolder.binding.ivThumbnail)
            }
        }
        val size = File(p.value as String).formatFileSize()
        val format = SimpleDateFormat("dd/MM/yyyy")
        val fileDate = format.format(Date(date))
        myHolder.binding.tvSubtitle.text = "$fileDate - $size"
        myHolder.binding.tvTitle.text = FileNameHelper.getFileName(p.value as String)

        if (duration > 0) {
            // The format includes hours only from one hour upward: 3,725,000 ms shows as 01:02:05,
            // while 125,000 ms shows as 02:05.
            val format = if (duration >= 3600000) {
                SimpleDateFormat("HH:mm:ss")
            } else {
                SimpleDateFormat("mm:ss")
            }
            // a duration is a length of time, so it is formatted without the local zone offset
            format.timeZone = TimeZone.getTimeZone("UTC")
            // This replaces the date subtitle set above, so a row with a duration shows its length
            // and size but no date.
            myHolder.binding.tvSubtitle.text = "${format.format(duration)} - $size"
        }

        // Compares the path strings for equality; the else branch resets the colours because
        // holders are recycled.
        if (p.value == currentPath) {
            myHolder.binding.root.setBackgroundColor(Color.parseColor("#80002884"))
            myHolder.binding.tvTitle.setTextColor(Color.WHITE)
            myHolder.binding.tvSubtitle.setTextColor(Color.WHITE)
        } else {
            myHolder.binding.root.setBackgroundColor(Color.TRANSPARENT)
            myHolder.binding.tvTitle.setTextColor(context.resources.getColor(R.color.color_222222))
            myHolder.binding.tvSubtitle.setTextColor(context.resources.getColor(R.color.color_222222))
        }

        // A new listener is created on every bind so it captures this row's path holder and item.
        myHolder.binding.root.setOnClickListener(PathClickListener(p, this, media))
        // The holder is passed so the listener reads adapterPosition at click time, which stays
        // correct after rows move without being rebound.
        myHolder.binding.ivIcon.setOnClickListener(PathPositionClickListener(p, this, media,myHolder))
    }

    inner class MediaViewHolder(val binding: ItemMediaBinding) :
        RecyclerView.ViewHolder(binding.root)
}
