package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreatePlaylistLambda(
    private val title: String,
    private val viewModel: MainViewModel,
    private val callback: (PlayListModel?) -> Unit,
) {
    suspend operator fun invoke() {
        val model = PlayListModel(title)
        val playlistId = MainViewModel.getDatabase(viewModel).mediaDao()
            .createPlaylist(model)
        // Only the callback moves to Main, so it may touch the UI while the DAO insert stays on
        // the caller's context.
        viewModel.viewModelScope
            .launch(Dispatchers.Main) { CreatePlaylistResult(callback, playlistId, model)() }
    }
}
