/*
 * On a list click, passes the entry of activity.items at the clicked position to j of
 * selectedFolder, then dismisses the popup window. listPopupWindow must be non-null at that point.
 */
package gallery

import android.view.View
import android.widget.AdapterView
import com.ezteam.baseproject.photopicker.PickImageActivity

class PickerItemClickListener(val activity: PickImageActivity) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        (activity.viewModel.selectedFolder as androidx.lifecycle.v_2<Any?>).j(activity.items[i])
        activity.listPopupWindow!!.dismiss()
    }
}
