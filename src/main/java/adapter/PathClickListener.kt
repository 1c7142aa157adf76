/*
 * Forwards a row tap to onItemClick, skipping a row whose path equals currentPath at click time.
 */
package adapter

import android.view.View
import holder.DialogHolder

class PathClickListener<T>(val path: DialogHolder<*>, val owner: MediaQueueAdapter<T>, val item:T): View.OnClickListener {
    override fun onClick(view: View) {

        if (path.value != owner.currentPath)
            owner.onItemClick?.invoke(item)
    }
}
