/*
 * Forwards a tap on a favorite row's icon to the FileAdapter's itemFuncClickListener, cast to take
 * a FavoriteModel, along with the row's position at click time.
 */
package adapter

import android.view.View
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel

class FavoriteItemClickListener(
    private val adapter: FileAdapter<*>,
    private val model: FavoriteModel,
    private val holder: FileAdapter.FileViewHolder,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        val listener = adapter.itemFuncClickListener as (FavoriteModel, Int) -> Unit
        listener(model, holder.adapterPosition)
    }
}
