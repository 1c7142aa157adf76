/*
 * Shows PhotoOnlineModel entries as image tiles loaded through Glide. Each tile's tap hands that
 * tile's photo to onPhotoClick through a PhotoClickListener that is created when the row is bound.
 * Every list entry must be a PhotoOnlineModel, or the cast during binding throws.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.AvatarOnlyBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.drarirel.casttotv.screenmirroring.R
import model.PhotoOnlineModel
import base.ImageAdapter

class PhotoOnlineAdapter(context: Context, list: List<*>) :
    ImageAdapter(context, list) {
    var onPhotoClick: ((PhotoOnlineModel) -> Unit)? = null

    private val context: Context = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.item_photo_online, parent, false)
        return PhotoViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as PhotoViewHolder

        val photo = list[position] as PhotoOnlineModel

        // The request is resized to a square of this many pixels on each side, so Glide decodes a
        // bitmap of that size rather than the full image.
        val width = context.resources.getDimensionPixelSize(R.dimen._100sdp)
        Glide
            .with(context)
            .load(photo.photo)
            .apply(
                RequestOptions().override(width, width)
            )
            .thumbnail(0.1f)
            .into(myHolder.binding.avatar)

        // A new listener is created on every bind so it holds this row's photo.
        myHolder.binding.avatar.setOnClickListener(PhotoClickListener(this, photo))
    }

    inner class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: AvatarOnlyBinding

        init {
            // Throws, naming the resource, if the layout has no iv_photo view; the root must also
            // be a ConstraintLayout, or the cast below fails.
            val avatar = ViewBindings.findChildViewById<RoundedImageView>(itemView, R.id.iv_photo)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.iv_photo)
                )
            binding = AvatarOnlyBinding(itemView as ConstraintLayout, avatar)
        }
    }
}
