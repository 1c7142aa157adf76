/*
 * Updates the favorites screen after an item is removed: the model leaves the adapter, its row at
 * the stored position animates out, and either the empty layout or the list is shown.
 */
package listeners

import android.view.View
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.screen.FavoriteActivity

class FavoriteRemoveCallback(
    private val activity: FavoriteActivity,
    private val model: FavoriteModel,
    private val position: Int
) : (Boolean) -> Unit {

    /**
     * The Boolean argument is never read, so the row is removed whatever value is passed.
     */
    override fun invoke(p1: Boolean) {
        activity.adapter.items.remove(model)
        activity.adapter.notifyItemRemoved(position)
        if (activity.adapter.items == null || activity.adapter.items.isEmpty()) {
            activity.binding.noFileLayout.visibility = View.VISIBLE
            activity.binding.photoList.visibility = View.GONE
        } else {
            activity.binding.noFileLayout.visibility = View.GONE
            activity.binding.photoList.visibility = View.VISIBLE
        }
    }
}
