/*
 * When invoked, this removes one recent entry: it drops it from the adapter list, notifies removal
 * at the captured position, deletes it through the view model and shows a confirmation toast.
 */
package listeners

import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.RecentModel
import com.drarirel.casttotv.screenmirroring.screen.RecentActivity

class RecentDeleteAction(private val activity: RecentActivity, private val model: RecentModel, private val position: Int) :
    Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        activity.adapter.items.remove(model)
        activity.adapter.notifyItemRemoved(position)
        activity.viewModel.removeRecent(model)
        activity.toast(activity.getString(R.string.delete_successfully))
    }
}
