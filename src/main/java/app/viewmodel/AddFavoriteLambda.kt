/*
 * Suspending callable that saves a file as a favorite, with its last-modified time read from disk.
 */
package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import java.io.File
import kotlinx.coroutines.CoroutineScope

class AddFavoriteLambda(
    private val path: String,
    private val viewModel: MainViewModel,
    private val size: Long,
    private val title: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = File(path)
        // A missing file is skipped without error, so nothing is inserted.
        if (file.exists()) {
            viewModel.database.getScreenDao().insertFavorite(
                FavoriteModel(path, size, title, file.lastModified())
            )
        }
    }
}
