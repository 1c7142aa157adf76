/*
 * Suspending callable that passes the given playlist to the DAO's replacePlaylist call; nothing is
 * returned to the caller.
 */
package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import kotlinx.coroutines.CoroutineScope

class InsertPlayListLambda(
    private val viewModel: MainViewModel,
    private val playlist: PlayListModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.database.getScreenDao()
            .replacePlaylist(playlist)
    }
}
