package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.PlayListModel

class DeletePlaylistLambda(
    private val viewModel: MainViewModel,
    private val playlist: PlayListModel,
) {
    /**
     * Gives no result or callback, so callers cannot tell whether it succeeded.
     */
    suspend operator fun invoke() {
        MainViewModel.getDatabase(viewModel).mediaDao().deletePlaylist(playlist)
    }
}
