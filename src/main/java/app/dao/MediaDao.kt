package app.dao

import androidx.lifecycle.LiveData
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import com.drarirel.casttotv.screenmirroring.model.RecentModel

/**
 * Recents, favourites and playlists of the "smart_cast_tv" database; MediaDaoImpl runs the SQL.
 */
interface MediaDao {
    fun insertRecent(recent: RecentModel)

    fun insertFavorite(favorite: FavoriteModel)

    /** Returns -1 when a playlist of that name already exists. */
    fun insertPlaylist(playListModel: PlayListModel): Long

    fun getAllRecents(): List<RecentModel>

    fun getAllFavorites(): List<FavoriteModel>

    fun findFavoriteByPath(path: String?): FavoriteModel?

    fun getPlaylistByName(playListName: String?): PlayListModel?

    fun getPlaylistsLiveData(): LiveData<MutableList<PlayListModel>?>

    fun replacePlaylist(playListModel: PlayListModel)

    fun deleteRecent(recent: RecentModel)

    fun deleteFavorite(favorite: FavoriteModel)

    fun deletePlaylist(playListModel: PlayListModel)
}
