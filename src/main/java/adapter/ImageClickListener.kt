/*
 * Handles two unrelated clicks chosen by type. Owner and target are held as Any and cast only on
 * click, so a mismatched pair fails with ClassCastException only when tapped.
 */
package adapter

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.nlbn.ads.util.f_2
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.screen.PermissionActivity

// type 0: image item click; otherwise: open the app settings from the permission dialog
class ImageClickListener(private val owner: Any, private val target: Any, private val type: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val owner = owner as ImageAdapter
                val target = target as ImageModel
                owner.itemClickListener(target)
            }
            else -> {
                val owner = owner as PermissionActivity
                val target = target as Dialog
                f_2.j().h(PermissionActivity::class.java)
                // The package uri built from this app's name opens its page in the system
                // app-details settings. The result returns to the activity under request code
                // 1117, and the dialog is closed after the launch.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", owner.applicationContext.packageName, null)
                intent.data = uri
                owner.startActivityForResult(intent, 1117)
                target.dismiss()
            }
        }
    }
}
