/*
 * One click listener whose action code picks the behaviour. 0 selects a Photo in an ImageAdapter,
 * and 1 passes a playlist item to a FileAdapter. 2 opens this app's system details settings from
 * MainActivity and dismisses the target Dialog. Any other value dismisses the Dialog held in a Ref
 * and finishes the PremiumActivity. If scope and target do not match the action, the casts fail
 * when the view is clicked.
 */
package gallery

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import kotlin.jvm.internal.Ref
import adapter.FileAdapter
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.PremiumActivity

// The action selects the click handler; scope and target hold its objects
class ActionClickListener(
    val scope: Any,
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> (scope as ImageAdapter).onItemSelected(target as Photo)
            1 -> (scope as FileAdapter<ItemPlayListModel>).itemClickListener(target as ItemPlayListModel)
            2 -> {
                val activity = scope as MainActivity
                com.nlbn.ads.util.f_2.j().h(MainActivity::class.java)
                val i =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                i.data = Uri.fromParts("package", activity.applicationContext.packageName, null)
                activity.startActivityForResult(i, 1117)
                (target as Dialog).dismiss()
            }

            else -> {
                ((scope as Ref.ObjectRef<*>).element as Dialog).dismiss()
                (target as PremiumActivity).finish()
            }
        }
    }
}
