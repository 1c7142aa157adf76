/*
 * Lists PlayListModel entries in one of two row layouts chosen by layoutType. onCreateViewHolder
 * inflates item_playlist_1 or item_playlist_2 and wraps the bare view. onBindViewHolder looks the
 * child views up again on every bind, building an ItemRoundImageBinding or an ItemFileBinding. A
 * null entry is allowed, and in layout 1 it is drawn as a create-playlist row with an add icon.
 * Row clicks go to itemClickListener and, in layout 2, the more button goes to moreClickListener;
 * both are lateinit and are read only when a tap happens, so they must be assigned before then.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.ImageAdapter
import app.ui.binding.ItemFileBinding
import app.ui.binding.ItemRoundImageBinding
import com.makeramen.roundedimageview.RoundedImageView
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.PlayListModel

class PlaylistAdapter(
    var context: Context,
    list: MutableList<PlayListModel?>
) :
    ImageAdapter(context, list) {

    /**
     * Both onCreateViewHolder and onBindViewHolder read this value. 1 selects item_playlist_1 and
     * any other value selects item_playlist_2. The bind path must see the same value the holder
     * was inflated with, or its view lookups will not match the layout.
     */
    var layoutType: Int = 1

    lateinit var itemClickListener: (PlayListModel?) -> Unit
    lateinit var moreClickListener : (PlayListModel,Int,View) -> Unit


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoHolder = holder as PlaylistViewHolder
        val model = list[position] as PlayListModel?
        val itemView = photoHolder.itemView
        // The branch is picked from layoutType at bind time, not from the holder, so it assumes
        // every holder came from the layout for the current value.
        if(layoutType == 1){
            // missingId tracks the lookup in progress. If card_icon and iv_icon exist but
            // tv_description does not, the thrown message names tv_description.
            var missingId = R.id.card_icon
            val binding = run {
                if (ViewBindings.findChildViewById<CardView>(itemView, R.id.card_icon) != null) {
                    missingId = R.id.iv_icon
                    val ivIcon = ViewBindings.findChildViewById<RoundedImageView>(itemView, R.id.iv_icon)
                    if (ivIcon != null) {
                        missingId = R.id.tv_description
                        val tvDescription =
                            ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_description)
                        if (tvDescription != null) {
                            missingId = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_title)
                            if (tvTitle != null) {
                                return@run ItemRoundImageBinding(
                                    itemView as ConstraintLayout,
                                    ivIcon,
                                    tvDescription,
                                    tvTitle
                                )
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                )
            }
            // Each field either branch touches is set in both, because a recycled row may switch
            // between a real playlist and the create-playlist entry.
            if(model != null){
                binding.tvDescription.visibility = View.VISIBLE
                binding.tvTitle.text = model.name
                // The count is the size of listFile; for example, a playlist with 3 files formats
                // R.string.item_count with 3.
                binding.tvDescription.text = context.getString(R.string.item_count, model.listFile.size)
                binding.ivIcon.setImageResource(R.drawable.ic_playlist_2)

            } else {
                binding.tvTitle.text = context.getString(R.string.create_playlist)
                binding.tvDescription.visibility = View.GONE
                binding.ivIcon.setImageResource(R.drawable.ic_add)
            }
        } else {
            var missingId = R.id.card_icon
            val binding = run {
                if (ViewBindings.findChildViewById<CardView>(itemView, R.id.card_icon) != null) {
                    missingId = R.id.ic_icon
                    // ic_icon is only checked for presence; the binding receives iv_more,
                    // tv_description and tv_title.
                    if (ViewBindings.findChildViewById<RoundedImageView>(itemView, R.id.ic_icon) != null) {
                        missingId = R.id.iv_more
                        val ivMore = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.iv_more)
                        if (ivMore != null) {
                            missingId = R.id.tv_description
                            val tvDescription =
                                ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_description)
                            if (tvDescription != null) {
                                missingId = R.id.tv_title
                                val tvTitle =
                                    ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_title)
                                if (tvTitle != null) {
                                    return@run ItemFileBinding(
                                        itemView as ConstraintLayout,
                                        ivMore,
                                        tvDescription,
                                        tvTitle
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
                )
            }
            if(model != null) {
                binding.tvTitle.text = model.name
                binding.tvDescription.text = context.getString(R.string.item_count, model.listFile.size)
                binding.ivMore.setOnClickListener{
                    // The position is read when the button is pressed, so it reflects moves since
                    // binding. For a row already removed, RecyclerView returns NO_POSITION (-1).
                    moreClickListener.invoke(model,photoHolder.adapterPosition,photoHolder.itemView)
                }
            }
        }

        // This is set for every row, including the null entry, which reaches itemClickListener as
        // null.
        itemView.setOnClickListener {
            itemClickListener.invoke(model)
        }

    }

    /**
     * Holds only the inflated view; its child views are looked up again in onBindViewHolder.
     */
    inner class PlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when(layoutType){
            1 -> R.layout.item_playlist_1
            else -> R.layout.item_playlist_2
        }
        val view = inflater.inflate(layout, parent, false)
        return PlaylistViewHolder(view)
    }

}
