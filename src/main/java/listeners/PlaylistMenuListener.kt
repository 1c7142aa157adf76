/*
 * Handles a playlist row's popup menu by opening one of two dialogs on the playlist screen. Each
 * dialog is given an action object as its confirm handler. The playlist and its row position are
 * captured when the listener is built, so they must still match the list when the dialog is
 * confirmed.
 */
package listeners

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.connectdevice.CreatePlaylistDialogFragment
import app.connectdevice.QuestionDialogFragment
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import com.drarirel.casttotv.screenmirroring.screen.CreatePlaylistAction
import com.drarirel.casttotv.screenmirroring.screen.DeletePlaylistAction
import com.drarirel.casttotv.screenmirroring.screen.PlaylistActivity

/**
 * A playlist row's menu: rename asks for a new name, delete asks for confirmation.
 */
class PlaylistMenuListener(
    private val playlist: PlayListModel,
    private val activity: PlaylistActivity,
    private val position: Int
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_rename -> {
                // The dialog is given the playlist's current name along with the rename title.
                val dialog = CreatePlaylistDialogFragment(activity.getString(R.string.rename), playlist.name)
                dialog.onConfirm = CreatePlaylistAction(activity, playlist, dialog)
                dialog.show(activity.supportFragmentManager, "javaClass")
            }

            R.id.menu_delete -> {
                val dialog = QuestionDialogFragment(
                    activity.getString(R.string.delete_playlist),
                    activity.getString(R.string.request_delete_playlist)
                )
                // The delete action gets the row position captured at construction, not a position
                // looked up at confirm time.
                dialog.onOkListener = DeletePlaylistAction(activity, playlist, position)
                dialog.show(activity.supportFragmentManager, "javaClass")
            }
        }
        // Returns true for every item, including ids it does not handle, so every click counts as
        // consumed.
        return true
    }
}
