/*
 * Binds image entries to rows of the item_photo layout, each showing a small thumbnail, the file
 * name and the file size. onCreateViewHolder looks up four child views and wraps them in an
 * ImageViewHolder. onBindViewHolder fills them in and attaches ImageClickListener with type 0 to
 * the row and ImageMoreClickListener to the more icon. Those listeners call back into
 * itemClickListener and itemMoreClickListener.
 */
package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.ImageAdapter as BaseListAdapter
import app.ui.binding.AvatarRowBinding as PhotoItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import files.FileNameHelper
import app.util.formatFileSize
import java.io.File

class ImageAdapter(
    var context: Context,
    list: List<ImageModel>,
    var itemClickListener: (ImageModel) -> Unit,
    var itemMoreClickListener: (ImageModel, Int) -> Unit

) :
    BaseListAdapter(context, list) {

    /**
     * Both casts throw ClassCastException if the holder or the item is of another class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ImageViewHolder
        val model = list[position] as ImageModel
        holder.binding.run {
            // The image request is resized to 100 by 100 pixels, and a tenth-size thumbnail is
            // shown while the full request loads.
            Glide.with(context).load(model.path).apply(RequestOptions().override(100, 100))
                .thumbnail(0.1f).into(avatar)
            // The path is forced non-null here, so an ImageModel without a path throws
            // NullPointerException during binding.
            val fileSize =
                File(model.path!!)
                    .formatFileSize()
            subtitle.text =
                fileSize
            name.text = FileNameHelper.getFileName(model.path)

            // Type 0 makes ImageClickListener treat its owner as this adapter and its target as
            // the ImageModel.
            root.setOnClickListener(ImageClickListener(this@ImageAdapter, model, 0))

            icon.setOnClickListener(ImageMoreClickListener(this@ImageAdapter, model, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_photo, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_more
        // Same ordered lookup as in FileAdapter: missingId always holds the id being sought, so
        // the exception names the first absent view.
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_more)
        if (icon != null) {
            missingId = R.id.iv_photo
            val avatar = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_photo)
            if (avatar != null) {
                missingId = R.id.tv_file_name
                val name = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_file_name)
                if (name != null) {
                    missingId = R.id.tv_time
                    val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_time)
                    if (subtitle != null) {
                        val binding =
                            PhotoItemBinding(view as ConstraintLayout, icon, avatar, name, subtitle)
                        return ImageViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * New items are appended through the base adapter's addAll.
     */
    fun addItems(list: Collection<ImageModel>) = addAll(list)

    class ImageViewHolder(val binding: PhotoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
}
