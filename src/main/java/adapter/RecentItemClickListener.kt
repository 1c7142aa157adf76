/*
 * Forwards a tap on a recent row's icon to the FileAdapter's itemFuncClickListener, cast to take a
 * RecentModel, with the row's position at click time.
 */
package adapter

import android.view.View
import com.drarirel.casttotv.screenmirroring.model.RecentModel

class RecentItemClickListener(
    private val adapter: FileAdapter<*>,
    private val model: RecentModel,
    private val holder: FileAdapter.FileViewHolder,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        val listener = adapter.itemFuncClickListener as (RecentModel, Int) -> Unit
        listener(model, holder.adapterPosition)
    }
}
