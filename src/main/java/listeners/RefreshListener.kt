package listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity

/** Pull to refresh on the Drive screen: the spinner stops and the shown folder is listed again. */
class RefreshListener(private val activity: GoogleDriverActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.binding.swipeRefresh.isRefreshing = false
        activity.loadCurrentFolder()
    }
}
