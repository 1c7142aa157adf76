package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import java.io.File

class GetListFavoriteLambda(
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke() {
        val list = ArrayList<FavoriteModel>()
        for (element in MainViewModel.getDatabase(viewModel).mediaDao().getAllFavorites()) {
            // Entries whose file is gone get removed from storage, so the list passed on holds
            // only existing paths.
            if (File(element.path).exists()) {
                list.add(element)
            } else {
                viewModel.removeFavorite(element)
            }
        }
        viewModel.favoriteList.j(list)
    }
}
