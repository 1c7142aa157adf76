package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import java.io.File

class AddFavoriteLambda(
    private val path: String,
    private val viewModel: MainViewModel,
    private val size: Long,
    private val title: String,
) {
    suspend operator fun invoke() {
        val file = File(path)
        // Paths no longer on disk are skipped silently; the stored timestamp comes from the file,
        // not now.
        if (file.exists()) {
            MainViewModel.getDatabase(viewModel).mediaDao().insertFavorite(
                FavoriteModel(path, size, title, file.lastModified())
            )
        }
    }
}
