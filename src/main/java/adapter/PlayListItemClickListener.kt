/*
 * Forwards a tap on a playlist row's icon to itemFuncClickListener, cast to take an
 * ItemPlayListModel, with the holder's adapterPosition, which may be RecyclerView.NO_POSITION
 * (-1).
 */
package adapter

import android.view.View
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel

class PlayListItemClickListener(
    private val adapter: FileAdapter<*>,
    private val model: ItemPlayListModel,
    private val holder: FileAdapter.FileViewHolder,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        val listener = adapter.itemFuncClickListener as (ItemPlayListModel, Int) -> Unit
        listener(model, holder.adapterPosition)
    }
}
