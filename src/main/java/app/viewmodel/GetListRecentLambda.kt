package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.RecentModel
import java.io.File

class GetListRecentLambda(
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke() {
        val list = ArrayList<RecentModel>()
        for (element in MainViewModel.getDatabase(viewModel).mediaDao().getAllRecents()) {
            // Entries whose file is gone get removed from storage, so the list passed on holds
            // only existing paths.
            if (File(element.path).exists()) {
                list.add(element)
            } else {
                viewModel.removeRecent(element)
            }
        }
        viewModel.recentList.j(list)
    }
}
