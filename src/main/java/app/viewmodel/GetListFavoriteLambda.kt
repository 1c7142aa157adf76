/*
 * Suspending callable that loads all saved favorites, keeps those whose files still exist, and
 * publishes them to the view model's favorite list.
 */
package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import java.io.File
import kotlinx.coroutines.CoroutineScope

class GetListFavoriteLambda(
    private val viewModel: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = ArrayList<FavoriteModel>()
        for (element in viewModel.database.getScreenDao().getAllFavorites()) {
            if (File(element.path).exists()) {
                list.add(element)
            } else {
                // Entries whose files are gone are passed to the view model's removeFavorite
                // instead of being kept.
                viewModel.removeFavorite(element)
            }
        }
        // An empty list is still posted when no entries survive.
        viewModel.favoriteList.postValue(list)
    }
}
