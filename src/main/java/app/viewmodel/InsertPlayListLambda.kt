package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.PlayListModel

class InsertPlayListLambda(
    private val viewModel: MainViewModel,
    private val playlist: PlayListModel,
) {
    /**
     * Runs on the caller's coroutine context; no dispatcher switch happens here.
     */
    suspend operator fun invoke() {
        MainViewModel.getDatabase(viewModel)
            .mediaDao().insertPlaylist(playlist)
    }
}
