/*
 * Handles two main-screen taps by kind. Kind 0 opens the menu screen once the screen reports its
 * permission granted, and requests the permission otherwise. Any other kind dismisses the home
 * dialog if one is held, and does nothing when it is null.
 */
package listeners

import android.content.Intent
import android.view.View
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.MenuActivity

class MainMenuClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (kind) {
            0 -> {
                activity.takeIf { it.hasPermission() }?.apply {
                    val init: Intent.() -> Unit = {}
                    val intent = Intent(activity, MenuActivity::class.java)
                    intent.init()
                    startActivityForResult(intent, -1, null)
                } ?: activity.requestPermission()
            }

            else -> {
                activity.homeDialog?.dismiss()
            }
        }
    }
}
