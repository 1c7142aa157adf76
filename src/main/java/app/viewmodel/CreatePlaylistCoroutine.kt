/*
 * Inserts a copy of the playlist under the new name, with the same files and creation time. The
 * old row is deleted only if insertPlaylist returned an id other than -1, so a refused insert
 * keeps the original. callback then gets the result on the main thread through viewModelScope.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Renames a playlist: a name that another playlist already holds is refused with false.
 */
class CreatePlaylistCoroutine(
    private val viewModel: MainViewModel,
    private val name: String,
    private val callback: (Boolean) -> Unit,
    private val playlist: PlayListModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.database.getScreenDao()
        val renamed = PlayListModel(name, playlist.listFile, playlist.timeCreate)
        val id = dao.insertPlaylist(renamed)
        if (id != -1L) dao.deletePlaylist(playlist)
        viewModel.viewModelScope.launch(Dispatchers.Main) { callback(id != -1L) }
    }
}
