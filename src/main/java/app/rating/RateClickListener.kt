package app.rating

import android.view.View
import com.drarirel.casttotv.screenmirroring.screen.MainActivity

/** Click listener whose behaviour is selected by [kind]. */
class RateClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The home rate row asks for a rating without closing the app.
            7 -> activity.showExitDialog(false)
        }
    }
}
