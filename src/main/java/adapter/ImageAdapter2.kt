/*
 * Shows ImageModel entries as image rows. onCreateViewHolder inflates item_queue_images and builds
 * an ItemIconBinding by hand. onBindViewHolder loads the image with Glide, shows or hides the
 * selection marker and attaches an ImageClickListener2. That listener calls back through this
 * adapter's itemClickListener, so assigning a new lambda changes what rows bound earlier do on
 * click.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.ImageAdapter
import app.ui.binding.ItemIconBinding
import com.bumptech.glide.Glide
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.ImageModel

class ImageAdapter2(
    var context: Context,
    list: MutableList<ImageModel?>,
    listenerClickItem: (ImageModel)->Unit
) :
    ImageAdapter(context, list) {

    /**
     * This is mutable, and ImageClickListener2 reads it on each click, so a new assignment also
     * applies to rows that are already bound.
     */
    var itemClickListener : (ImageModel)->Unit = listenerClickItem

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoHolder = holder as ImageViewHolder
        // Entries must be non-null here: the list type allows null, but this cast does not.
        val model = list[position] as ImageModel
        photoHolder.bind(model, context)
        // Visibility is set in both directions because holders are recycled. Setting it only for
        // selected models would leave the marker showing on a reused row whose model is
        // unselected.
        photoHolder.binding.ivIcon.visibility = if (model.isSelected) View.VISIBLE else View.GONE
        photoHolder.binding.root.setOnClickListener(ImageClickListener2(this, model))
    }

    inner class ImageViewHolder(var binding: ItemIconBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: ImageModel, context: Context) {
            Glide.with(context)
                .load(model.path)
                .into(binding.ivArrow)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_queue_images, parent, false)
        // missingId is moved ahead before each lookup, so the exception names the first view not
        // found. For example, if bg_selected and card_view exist but ic_image does not, the
        // message reports ic_image.
        var missingId = R.id.bg_selected
        val binding = run {
            val bgSelected = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bg_selected)
            if (bgSelected != null) {
                missingId = R.id.card_view
                // card_view is only checked for presence; it is not passed to the binding.
                if (ViewBindings.findChildViewById<CardView>(view, R.id.card_view) != null) {
                    missingId = R.id.ic_image
                    val icImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_image)
                    if (icImage != null) {
                        return@run ItemIconBinding(view as ConstraintLayout, bgSelected, icImage)
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        return ImageViewHolder(binding)
    }
}
