/*
 * Reports an icon tap with the item and the holder's position read at click time, skipping the row
 * whose path equals currentPath.
 */
package adapter

import android.view.View
import holder.DialogHolder

class PathPositionClickListener<T>(
    val path: DialogHolder<*>,
    val owner: MediaQueueAdapter<T>,
    val item: T,
    val holder: MediaQueueAdapter<T>.MediaViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (path.value != owner.currentPath) {
            owner.onItemPositionClick?.invoke(item, holder.adapterPosition)
        }

    }
}
