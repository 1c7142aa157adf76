package dropbox

import android.content.Context
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding
import app.listener.ItemClickCallback
import app.dropbox.ThumbnailCacheHolder
import app.dropbox.ThumbnailLoader
import app.utils.FileTypeUtils
import auth.DropboxAuthHelper
import com.drarirel.casttotv.screenmirroring.R
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.Metadata
import com.squareup.picasso.Picasso

/**
 * The Dropbox folder list: a tap on a row goes to [clickItemListener], its more button to [clickMoreListener]. The
 * row of the entry held for paste ([heldItem], matched by id) is dimmed; a picture shows its thumbnail.
 */
class DropboxFileAdapter(val context: Context, val list: MutableList<Metadata>) :
    RecyclerView.Adapter<DropboxFileAdapter.ViewHolder>() {
    var clickItemListener: ((Metadata) -> Unit)? = null
    var clickMoreListener: ((Metadata) -> Unit)? = null
    /** A long press on a row: the entry's file menu (rename, copy, cut, share link, delete) anchored on the row. */
    var clickOptionsListener: ItemClickCallback<Any?>? = null
    var heldItem: Metadata? = null

    class ViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    fun addAll(entries: Collection<Metadata>) {
        list.addAll(entries)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_file_vertical, parent, false)))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val entry = list[position]
        binding.textName.text = entry.name
        if (entry is FileMetadata) {
            binding.imageIcon.setImageResource(R.drawable.ic_file_default)
            // Pictures show their thumbnail, fetched through the Dropbox client by ThumbnailLoader.
            if (FileTypeUtils.getMediaType(entry.name) == "image") {
                val picasso = ThumbnailCacheHolder.cache ?: Picasso.Builder(context)
                    .addRequestHandler(ThumbnailLoader(DropboxAuthHelper.client)).build()
                    .also { ThumbnailCacheHolder.cache = it }
                picasso.load("dropbox://dropbox" + entry.pathDisplay).placeholder(R.drawable.ic_file_default)
                    .into(binding.imageIcon)
            }
            binding.textInfo.text = DateFormat.getDateFormat(context).format(entry.serverModified) +
                "\t\t\t" + Formatter.formatShortFileSize(context, entry.size)
            binding.textInfo.visibility = View.VISIBLE
        } else {
            binding.imageIcon.setImageResource(R.drawable.ic_folder_default)
            binding.textInfo.visibility = View.GONE
        }
        binding.root.setOnClickListener { clickItemListener?.invoke(entry) }
        binding.imageMore.setOnClickListener { clickMoreListener?.invoke(entry) }
        binding.root.setOnLongClickListener { view ->
            clickOptionsListener?.onItemClick(entry, view)
            clickOptionsListener != null
        }
        binding.root.alpha = if (heldItem != null && heldItem!!.entryId == entry.entryId) 0.3f else 1.0f
    }
}
