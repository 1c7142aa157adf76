package listeners

import android.view.View
import com.drarirel.casttotv.screenmirroring.screen.PhotoOnlineActivity

/**
 * Empties the search box of the PhotoOnlineActivity that holds the clicked view.
 */
object ClearSearchListener : View.OnClickListener {
    override fun onClick(view: View) {
        (view.context as PhotoOnlineActivity).binding.edtSearch.setText("")
    }
}
