/*
 * Photo grid adapter that shows each cell as a square sized from the screen width and the column
 * count. Each image is loaded with Glide, and a click calls onItemSelected through
 * ActionClickListener with action 0. The view holder is built by first checking that both required
 * child views exist and then wrapping them in ItemImageBinding.
 */
package gallery

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import base.ImageAdapter as BaseImageAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.drarirel.casttotv.screenmirroring.R
import databinding.ItemImageBinding
import androidx.viewbinding.ViewBindings

class ImageAdapter(
    val context: Context,
    list: ArrayList<Photo>,
    columns: Int,
    val showSelection: Boolean = false,
    val onItemSelected: (Photo) -> Unit
) :
    BaseImageAdapter(context, list) {
    /**
     * Computed once, at construction. For example, a width of 1080 px and 3 columns gives 360 px
     * cells. columns must be positive, because zero throws ArithmeticException.
     */
    val itemSize: Int = run {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels / columns
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_image, parent, false)
        // id follows the view currently being looked up, so the exception names the first missing
        // one.
        var id = R.id.image_view
        val imageView: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.image_view)
        if (imageView != null) {
            id = R.id.iv_selected
            val ivSelected: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.iv_selected)
            if (ivSelected != null) {
                val binding = ItemImageBinding(view as ConstraintLayout, imageView, ivSelected)
                binding.imageView.layoutParams.width = itemSize
                binding.imageView.layoutParams.height = itemSize
                return ViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val photo = list[position] as Photo
        val requestBuilder: RequestBuilder<Drawable> =
            Glide.with(context).load(photo.path).thumbnail(0.6f)
        requestBuilder.error(LoadErrorLogger).into(holder.binding.imageView)
        // This only ever sets VISIBLE. When showSelection is false, the indicator keeps whatever
        // visibility it already has.
        if (showSelection){
            holder.binding.ivSelected.visibility = View.VISIBLE
        }
        holder.binding.root.setOnClickListener(ActionClickListener(this, photo, 0))
    }

    inner class ViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)
}
