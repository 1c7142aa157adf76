/*
 * Suspending callable that deletes the given playlist through the screen DAO; no result is
 * reported back to the caller.
 */
package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import kotlinx.coroutines.CoroutineScope

class DeletePlaylistLambda(
    private val viewModel: MainViewModel,
    private val playlist: PlayListModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.database.getScreenDao().deletePlaylist(playlist)
    }
}
