/*
 * Lists audio files in a RecyclerView, using the list, context and inflater inherited from
 * ImageAdapter. onCreateViewHolder checks that a row has each required child view before it wraps
 * them in an AvatarItemBinding. onBindViewHolder then fills the row from one AudioModel. A tap on
 * the row goes to itemClickListener. A tap on the icon goes through MediaClickListener in mode 0,
 * which passes the model and the holder's current position to itemMoreClickListener.
 */
package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.main.AudioArtLoader
import app.main.TimeFormatter
import app.ui.binding.AvatarItemBinding
import app.util.formatFileSize
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import base.ImageAdapter
import files.FileNameHelper
import java.io.File

class AudioAdapter(
    context: Context,
    list: List<AudioModel>,
    var itemClickListener: (AudioModel) -> Unit,
    var itemMoreClickListener: (AudioModel, Int) -> Unit
) : ImageAdapter(context, list) {

    var adapterContext: Context = context

    inner class AudioViewHolder(val binding: AvatarItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val audioHolder = holder as AudioViewHolder
        /**
         * Every item in the shared list must be an AudioModel, or this cast throws.
         */
        val model = list[position] as AudioModel
        val requestManager = Glide.with(adapterContext)
        val path = model.path
        /**
         * path must be non-null, because !! throws otherwise. The embedded art is requested first,
         * and the ic_audio drawable is shown if that load fails.
         */
        requestManager.load(AudioArtLoader.getAudioArt(path!!, adapterContext))
            .error(Glide.with(context).load(R.drawable.ic_audio))
            .into(audioHolder.binding.avatar)
        /**
         * The subtitle is the formatted duration, then " - ", then the size of the file at
         * model.path.
         */
        audioHolder.binding.subtitle.text =
            TimeFormatter.formatDuration(model.duration) + " - " + File(model.path).formatFileSize()
        audioHolder.binding.name.text = FileNameHelper.getFileName(model.path)
        /**
         * Row taps go to the item listener; only the icon triggers the more action,
         * with the row's position at click time.
         */
        audioHolder.binding.root.setOnClickListener { itemClickListener(model) }
        /**
         * Mode 0 tells MediaClickListener to cast this adapter, model and holder to the audio
         * types.
         */
        audioHolder.binding.icon.setOnClickListener(MediaClickListener(this, model, audioHolder, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_audio, parent, false)
        // missingId is set before each lookup, so the exception names the first view that is
        // absent. For example, if iv_more is found but iv_photo is not, the message names
        // iv_photo.
        var missingId = R.id.iv_more
        val moreView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_more)
        if (moreView != null) {
            missingId = R.id.iv_photo
            val photoView = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_photo)
            if (photoView != null) {
                missingId = R.id.tv_file_name
                val fileNameView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_file_name)
                if (fileNameView != null) {
                    missingId = R.id.tv_time
                    val timeView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_time)
                    if (timeView != null) {
                        return AudioViewHolder(AvatarItemBinding(view as ConstraintLayout, moreView, photoView, fileNameView, timeView))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
