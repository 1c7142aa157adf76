/*
 * Lists VideoModel entries with a preview image. onCreateViewHolder inflates item_web_media and
 * assembles a FileItemBinding after checking six child views in turn. The private bind extension
 * fills in the image, name, type and an optional height row. onBindViewHolder casts each entry to
 * a non-null VideoModel and sends row clicks to itemClickListener, which is read on each click, so
 * a new assignment applies to rows already bound.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.ImageAdapter as BaseListAdapter
import app.ui.binding.FileItemBinding
import com.bumptech.glide.Glide
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.VideoModel

class WebMediaAdapter(
    context: Context,
    list: MutableList<VideoModel?>,
    itemClickListener : (VideoModel?) -> Unit
) :
    BaseListAdapter(context,list) {

    /**
     * It is declared to take a nullable VideoModel, but onBindViewHolder only passes the non-null
     * model it has cast.
     */
    var itemClickListener : (VideoModel?) -> Unit = itemClickListener

    inner class WebMediaViewHolder(var binding: FileItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tabHolder = holder as WebMediaViewHolder
        /**
         * The cast requires the entry at this position to be non-null.
         */
        val model = list[position] as VideoModel
        tabHolder.bind(model, context)
        tabHolder.binding.root.setOnClickListener {
            itemClickListener.invoke(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent without attaching, so its layout params come from the parent.
        val view = LayoutInflater.from(context).inflate(R.layout.item_web_media, parent, false)
        // missingId is advanced before each lookup, so the exception names the first view absent.
        // With info and iv_video present but ll_resolution missing, it reports ll_resolution.
        var missingId = R.id.info
        val binding = run {
            // info is only checked for presence and is not passed to the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.info) != null) {
                missingId = R.id.iv_video
                val ivVideo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_video)
                if (ivVideo != null) {
                    missingId = R.id.ll_resolution
                    val llResolution = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_resolution)
                    if (llResolution != null) {
                        missingId = R.id.tv_file_name
                        val tvFileName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_file_name)
                        if (tvFileName != null) {
                            missingId = R.id.tv_file_type
                            val tvFileType =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_file_type)
                            if (tvFileType != null) {
                                missingId = R.id.tv_resolution
                                val tvResolution =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_resolution)
                                if (tvResolution != null) {
                                    return@run FileItemBinding(
                                        view as ConstraintLayout,
                                        ivVideo,
                                        llResolution,
                                        tvFileName,
                                        tvFileType,
                                        tvResolution
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        return WebMediaViewHolder(binding)
    }

    /**
     * As an extension on the holder, this reaches binding directly. For the image, thumb is used
     * when non-empty and path is the fallback. Both requests show ic_web_media while loading and
     * load it again if the main request fails.
     */
    private fun WebMediaViewHolder.bind(
        model: VideoModel,
        context: Context
    ) {
        // Glide image loading
        if (model.thumb.isNotEmpty()) {
            // thumbnail(0.1f) first shows a copy at a tenth of full size until the full image
            // arrives.
            Glide.with(context).load(model.thumb).thumbnail(0.1f)
                .error(Glide.with(context).load(R.drawable.ic_web_media))
                .placeholder(R.drawable.ic_web_media).into(binding.iconImage)

        } else {
            Glide.with(context).load(model.path).thumbnail(0.1f)
                .error(Glide.with(context).load(R.drawable.ic_web_media))
                .placeholder(R.drawable.ic_web_media).into(binding.iconImage)
        }
        binding.nameText.text = model.name
        // model.type is shown in sizeText unchanged.
        binding.sizeText.text = model.type

        // Only a positive height shows the resolution row; for example, 720 sets dateText to
        // "720", while zero or a negative value hides the row. Visibility is set in both branches
        // so a recycled holder does not keep the previous row's state.
        if (model.height > 0) {
            binding.dateText.text = model.height.toString()
            binding.listContainer.visibility = View.VISIBLE
        } else {
            binding.listContainer.visibility = View.GONE
        }
    }
}
