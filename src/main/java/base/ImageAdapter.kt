package base

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's list adapters: holds the items and the inflater for the rows.
 */
abstract class ImageAdapter(context: Context, val list: List<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = list.size
}
