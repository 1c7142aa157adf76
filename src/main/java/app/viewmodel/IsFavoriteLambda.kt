package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class IsFavoriteLambda(
    private val viewModel: MainViewModel,
    private val path: String,
    private val callback: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Checks only the stored entry, not whether the file still exists; the callback runs on the
     * caller's context.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // First check if the file exists in favorites
        val favoriteEntry = viewModel.database.getScreenDao().findFavoriteByPath(path)

        // Call the callback based on whether the file is in favorites
        if (favoriteEntry != null) {
            // File is in favorites
            callback(true)
        } else {
            // File is not in favorites
            callback(false)
        }
    }
}
