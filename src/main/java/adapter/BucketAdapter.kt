/*
 * Backs a list or grid of media buckets through BaseAdapter. Each bucket is shown as a cover image
 * and a title with its count. getView reuses a convertView when one is passed in and gets its
 * BucketViewHolder back from the view tag. When mediaType is "audio", the cover is the picture
 * embedded in the file at the bucket's path. Otherwise, Glide loads the path directly.
 */
package adapter

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.Bucket

class BucketAdapter(var buckets: MutableList<Bucket>, var mediaType: String) : BaseAdapter() {

    fun addBuckets(list: List<Bucket>) {
        buckets.addAll(list)
        // Appends the new buckets and asks the attached view to redraw.
        notifyDataSetChanged()
    }

    fun clearBuckets() {
        buckets.clear()
    }

    override fun getCount(): Int {
        return buckets.size
    }

    override fun getItem(position: Int): Any {
        return buckets[position]
    }

    override fun getItemId(position: Int): Long {
        // The ID comes from Bucket's hashCode, so two equal buckets share an ID.
        return buckets[position].hashCode().toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: BucketViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.picker_item_directory_2, parent, false)
            holder = BucketViewHolder(view)
            // The holder is stored in the tag so that a recycled view can skip the findViewById
            // calls.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as BucketViewHolder
        }
        val bucket = buckets[position]
        if (mediaType == "audio") {
            val requestManager = Glide.with(holder.cover.context)
            val path = bucket.path
            val context = holder.cover.context
            val retriever = MediaMetadataRetriever()
            var picture: ByteArray? = null
            try {
                // The retriever reads the embedded picture synchronously inside getView. It is
                // released in finally whether the read succeeds or fails.
                retriever.setDataSource(context, Uri.parse(path))
                picture = retriever.embeddedPicture
            } catch (e: Exception) {
                // no embedded picture is shown when the file can't be read
            } finally {
                retriever.release()
            }
            // If no picture was read, picture stays null and that null is what Glide is given.
            requestManager.load(picture).thumbnail(0.1f).into(holder.cover)
        } else {
            // thumbnail(0.1f) first shows a copy at one tenth of the size while the full image
            // loads.
            Glide.with(holder.cover.context).load(bucket.path).thumbnail(0.1f).into(holder.cover)
        }
        // A bucket titled Camera with a count of 12 shows as "Camera (12)".
        holder.title.text = "${bucket.title} (${bucket.count})"
        return view
    }

    inner class BucketViewHolder(view: View) {

        var cover: ImageView = view.findViewById(R.id.iv_dir_cover)

        var title: TextView = view.findViewById(R.id.tv_dir_name)
    }
}
