/*
 * Suspending callable that loads all recent entries, keeps those whose files still exist, and
 * publishes them to the view model's recent list.
 */
package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.RecentModel
import java.io.File
import kotlinx.coroutines.CoroutineScope

class GetListRecentLambda(
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = ArrayList<RecentModel>()
        for (element in viewModel.database.getScreenDao().getAllRecents()) {
            if (File(element.path).exists()) {
                list.add(element)
            } else {
                // Entries whose files are gone are passed to the view model's removeRecent instead
                // of being kept.
                viewModel.removeRecent(element)
            }
        }
        // An empty list is still posted when no entries survive.
        viewModel.recentList.postValue(list)
    }
}
