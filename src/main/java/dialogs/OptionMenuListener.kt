/*
 * Passes the clicked popup menu item's id to the callback and always reports the click as handled.
 */
package dialogs

import android.view.MenuItem
import android.widget.PopupMenu
import callback.ResultCallback

class OptionMenuListener(val callback: ResultCallback<in Int>?) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        callback?.onResult(item.itemId)
        return true
    }
}
