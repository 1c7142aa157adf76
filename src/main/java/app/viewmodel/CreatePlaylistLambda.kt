/*
 * Suspending callable that inserts a playlist by title and reports the outcome to a callback on
 * the main thread.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class CreatePlaylistLambda(
    private val title: String,
    private val viewModel: MainViewModel,
    private val callback: (PlayListModel?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = PlayListModel(title)
        val playlistId = viewModel.database.getScreenDao()
            .insertPlaylist(model)
        // The callback runs through CreatePlaylistResult, which gets null instead of the model
        // when the returned insert id is -1.
        viewModel.viewModelScope
            .launch(Dispatchers.Main) { CreatePlaylistResult(callback, playlistId, model)() }
    }
}
