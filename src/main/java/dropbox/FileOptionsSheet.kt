/*
 * Inflates the Dropbox option menu into a PopupMenu that is never shown and hides the items that
 * do not fit the entry. Each visible item then becomes a clickable text row in a bottom sheet. The
 * MenuItem itself is handed back, so callers can switch on its itemId.
 */
package dropbox

import android.app.Activity
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import com.dropbox.core.v2.files.Metadata
import com.drarirel.casttotv.screenmirroring.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet of an entry's options: download and delete for a file, delete for a folder. The chosen item goes to
 * callback.
 */
fun Activity.showOptionsFilBottomSheet(item: Metadata, callback: (MenuItem) -> Unit) {
    // The PopupMenu only supplies a Menu to inflate into.
    val menu = PopupMenu(this, window.decorView).menu
    menuInflater.inflate(R.menu.menu_dropbox_file_option, menu)
    menu.findItem(R.id.menu_download_file).isVisible = !item.isFolder()
    menu.findItem(R.id.menu_delete_file).isVisible = !item.isFolder()
    menu.findItem(R.id.menu_delete_folder).isVisible = item.isFolder()
    val sheet = BottomSheetDialog(this)
    val list = LinearLayout(this)
    list.orientation = LinearLayout.VERTICAL
    for (i in 0 until menu.size()) {
        val option = menu.getItem(i)
        if (!option.isVisible) continue
        val row = TextView(this)
        row.id = option.itemId
        row.text = option.title
        row.textSize = 16f
        row.setPadding(48, 36, 48, 36)
        // The sheet is dismissed before callback runs, so a dialog that callback opens is not left
        // under this sheet.
        row.setOnClickListener {
            sheet.dismiss()
            callback(option)
        }
        list.addView(row)
    }
    sheet.setContentView(list)
    sheet.show()
}
