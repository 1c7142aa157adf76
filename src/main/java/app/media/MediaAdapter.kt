/*
 * RecyclerView adapter that shows each MediaEntry's name in a one-line system list row and gives
 * every row an ItemClickListener carrying its holder and entry.
 */
package app.media

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ItemClickListener
import app.media.model.MediaEntry
import base.ImageAdapter
import callback.ResultCallback

/** Lists entries by name; a tap on a row hands its entry to resultCallback. */
class MediaAdapter(context: Context, list: List<MediaEntry>) : ImageAdapter(context, list) {
    var resultCallback: ResultCallback<MediaEntry>? = null

    inner class FileHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Lets a click listener that holds only the view holder reach this adapter and its
         * resultCallback.
         */
        val adapter: MediaAdapter
            get() = this@MediaAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FileHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class types the list loosely, so each item is cast; an item that is not a
        // MediaEntry throws ClassCastException.
        val entry = list[position] as MediaEntry
        (holder.itemView as TextView).text = entry.name
        // A new listener is set on every bind, so a recycled row reports the entry it currently
        // shows.
        holder.itemView.setOnClickListener(ItemClickListener(holder, entry, 1))
    }
}
