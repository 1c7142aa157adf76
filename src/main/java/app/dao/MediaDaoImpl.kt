/*
 * Stores and reads the app's recent, favorite and playlist records in a Room SQLite database, and
 * also holds statement adapters for video, audio and image rows. Each write method wraps one
 * adapter call in a transaction that commits only when the call returns normally. Each read method
 * runs a pooled query, maps cursor columns by name into model objects, then closes the cursor and
 * returns the query to its pool. Playlists store their item list as JSON text: writes serialize it
 * with Gson, and reads turn it back through ItemListConverter. Playlists can also be observed as
 * LiveData, which re-runs its query whenever the playlist table changes.
 */
package app.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.InvalidationTracker
import com.google.gson.Gson
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import com.drarirel.casttotv.screenmirroring.model.RecentModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import converter.ItemListConverter
import java.util.Locale
import java.util.concurrent.Callable
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Looks up a column index by name through Room's helper, which throws when the cursor has no such
 * column, so a schema mismatch fails at the start of a read instead of yielding values from the
 * wrong column.
 */
private object CursorUtil {
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}

class MediaDaoImpl(database: RoomDatabase) : MediaDao {

    /**
     * The database that every adapter and query in this class runs against; transactions and the
     * invalidation tracker used for LiveData also come from it.
     */
    val __db: RoomDatabase = database
    val __insertionAdapterOfRecentModel: RecentInsertionAdapter
    val __insertionAdapterOfFavoriteModel: FavoriteInsertionAdapter
    /**
     * Playlist insert that skips a row conflicting on a unique constraint instead of overwriting
     * it; used by insertPlaylist. Its twin below differs only in using OR REPLACE.
     */
    val __insertionAdapterOfPlayListModel: EntityInsertionAdapter<PlayListModel>
    /**
     * Turns the stored list_file JSON back into item lists when playlists are read; the playlist
     * writes in this class call Gson directly instead.
     */
    val __converter: ItemListConverter = ItemListConverter()
    /**
     * Playlist insert that replaces a conflicting row; used by replacePlaylist.
     */
    val __insertionAdapterOfPlayListModel_1: EntityInsertionAdapter<PlayListModel>
    val __deletionAdapterOfRecentModel: RecentDeletionAdapter
    val __deletionAdapterOfFavoriteModel: FavoriteDeletionAdapter
    val __deletionAdapterOfPlayListModel: PlayListDeletionAdapter

    /**
     * Every adapter is given the same database; each pairs the SQL text from its createQuery with
     * a bind method that fills the placeholders per entity, numbered from 1 in the order the
     * columns appear in the SQL.
     */
    init {
        this.__insertionAdapterOfRecentModel = RecentInsertionAdapter(__db)
        this.__insertionAdapterOfFavoriteModel = FavoriteInsertionAdapter(__db)
        VideoInsertionAdapter(__db)
        AudioInsertionAdapter(__db)
        ImageInsertionAdapter(__db)
        this.__insertionAdapterOfPlayListModel = object : EntityInsertionAdapter<PlayListModel>(database) {
            override fun createQuery(): String {
                return "INSERT OR IGNORE INTO `playlist` (`name`,`list_file`,`time_create`) VALUES (?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: PlayListModel) {
                // Column 1 gets SQL NULL when the playlist has no name.
                if (entity.getName() == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.getName()!!)
                }
                // Gson.toJson turns a null list into the text null, so column 2 receives a string
                // in that case as well.
                val _tmp: String? = Gson().toJson(entity.getListFile())
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp)
                }
                // time_create is written exactly as held by the model; nothing here fills it in.
                statement.bindLong(3, entity.getTimeCreate())
            }
        }
        // Same bindings as the adapter above; only the conflict clause differs, so a conflicting
        // playlist row is replaced by one holding these values.
        this.__insertionAdapterOfPlayListModel_1 = object : EntityInsertionAdapter<PlayListModel>(database) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `playlist` (`name`,`list_file`,`time_create`) VALUES (?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: PlayListModel) {
                if (entity.getName() == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.getName()!!)
                }
                val _tmp: String? = Gson().toJson(entity.getListFile())
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp)
                }
                statement.bindLong(3, entity.getTimeCreate())
            }
        }
        this.__deletionAdapterOfRecentModel = RecentDeletionAdapter(__db)
        this.__deletionAdapterOfFavoriteModel = FavoriteDeletionAdapter(__db)
        VideoDeletionAdapter(__db)
        AudioDeletionAdapter(__db)
        ImageDeletionAdapter(__db)
        this.__deletionAdapterOfPlayListModel = PlayListDeletionAdapter(__db)
        VideoUpdateAdapter(__db)
        AudioUpdateAdapter(__db)
        ImageUpdateAdapter(__db)
    }

    /**
     * Commits the recent row only if the insert returns normally; if it throws,
     * setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
     * transaction back.
     */
    override fun insertRecent(recent: RecentModel) {
        // Room rejects this blocking call when it is made from a coroutine context that inherited
        // a suspending transaction.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfRecentModel.insert(recent)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Same transaction pattern as insertRecent; because the statement uses OR REPLACE, a favorite
     * that conflicts on a unique key replaces the stored one.
     */
    override fun insertFavorite(favorite: FavoriteModel) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfFavoriteModel.insert(favorite)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Uses the OR IGNORE adapter, so a conflicting playlist keeps its stored contents;
     * replacePlaylist is the overwriting counterpart.
     */
    override fun insertPlaylist(playListModel: PlayListModel): Long {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The new row id, or -1 when no row was inserted, for example when OR IGNORE skipped a
            // conflicting row.
            val _result: Long = __insertionAdapterOfPlayListModel.insertAndReturnId(playListModel)
            // Marked successful before returning; the finally block still runs endTransaction,
            // which then commits.
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns every recent row, newest time_add first; an empty table gives an empty list, never
     * null.
     */
    override fun getAllRecents(): List<RecentModel> {
        val _sql: String = "SELECT * FROM recent ORDER BY time_add DESC "
        // Takes a query object from Room's shared pool with zero bind arguments; it must be
        // released after use, which the finally block does.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            // Column indexes are resolved once before the loop instead of once per row.
            val _cursorIndexOfPath: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "path")
            val _cursorIndexOfDuration: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "duration")
            val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfCreated: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "created")
            val _cursorIndexOfTimeAdd: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "time_add")
            // Sized up front to the number of rows the cursor reports.
            val _result: MutableList<RecentModel> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: RecentModel
                _item = RecentModel()
                // A NULL path or type is read as empty text, so callers see "" for these fields
                // even when the row stored NULL.
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = ""
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath)
                }
                // duration, created and time_add are read with getLong, which gives 0 for a NULL
                // column.
                _item.duration = _cursor.getLong(_cursorIndexOfDuration)
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item.type = ""
                } else {
                    _item.type = _cursor.getString(_cursorIndexOfType)
                }
                _item.created = _cursor.getLong(_cursorIndexOfCreated)
                _item.timeAdd = _cursor.getLong(_cursorIndexOfTimeAdd)
                _result.add(_item)
            }
            // The list is built anew on each call; changing it does not write back to the table.
            return _result
        } finally {
            // Closing the cursor and then releasing the statement in finally frees both, even when
            // mapping a row throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Same mapping as getAllRecents, applied to the favorite table and ordered newest time_add
     * first.
     */
    override fun getAllFavorites(): List<FavoriteModel> {
        val _sql: String = "SELECT * FROM favorite ORDER BY time_add DESC "
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            val _cursorIndexOfPath: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "path")
            val _cursorIndexOfDuration: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "duration")
            val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfCreated: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "created")
            val _cursorIndexOfTimeAdd: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "time_add")
            val _result: MutableList<FavoriteModel> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: FavoriteModel
                _item = FavoriteModel()
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = ""
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath)
                }
                _item.duration = _cursor.getLong(_cursorIndexOfDuration)
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item.type = ""
                } else {
                    _item.type = _cursor.getString(_cursorIndexOfType)
                }
                _item.created = _cursor.getLong(_cursorIndexOfCreated)
                _item.timeAdd = _cursor.getLong(_cursorIndexOfTimeAdd)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns the favorite whose path equals the argument, or null when none matches. A null
     * argument binds SQL NULL, and because path = NULL is never true in SQL, that lookup always
     * returns null.
     */
    override fun findFavoriteByPath(path: String?): FavoriteModel? {
        val _sql: String = "SELECT * FROM favorite WHERE path =?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // Placeholders are numbered from 1; this query has a single one.
        var _argIndex: Int = 1
        if (path == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, path)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            val _cursorIndexOfPath: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "path")
            val _cursorIndexOfDuration: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "duration")
            val _cursorIndexOfType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfCreated: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "created")
            val _cursorIndexOfTimeAdd: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "time_add")
            val _result: FavoriteModel?
            if (_cursor.moveToFirst()) {
                val _item: FavoriteModel
                _item = FavoriteModel()
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = ""
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath)
                }
                _item.duration = _cursor.getLong(_cursorIndexOfDuration)
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _item.type = ""
                } else {
                    _item.type = _cursor.getString(_cursorIndexOfType)
                }
                _item.created = _cursor.getLong(_cursorIndexOfCreated)
                _item.timeAdd = _cursor.getLong(_cursorIndexOfTimeAdd)
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Same single-row lookup as findFavoriteByPath, keyed on playlist name. Unlike favorites, a
     * NULL name stays null in the result instead of becoming empty text. A null argument matches
     * nothing, for the same SQL reason.
     */
    override fun getPlaylistByName(playListName: String?): PlayListModel? {
        val _sql: String = "SELECT * FROM playlist WHERE name =?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (playListName == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, playListName)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfListFile: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "list_file")
            val _cursorIndexOfTimeCreate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "time_create")
            val _result: PlayListModel?
            if (_cursor.moveToFirst()) {
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpListFile: MutableList<ItemPlayListModel?>?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfListFile)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfListFile)
                }
                // The raw list_file text, or null for a NULL column, is passed to the converter;
                // what comes back for null or malformed JSON is decided there.
                _tmpListFile = __converter.fromJsonToMutableList(_tmp)
                val _tmpTimeCreate: Long
                _tmpTimeCreate = _cursor.getLong(_cursorIndexOfTimeCreate)
                // PlayListModel is built through its constructor with name, item list and creation
                // time, in that order.
                _result = PlayListModel(_tmpName, _tmpListFile, _tmpTimeCreate)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns LiveData holding all playlists, newest time_create first; while the LiveData is
     * active, Room re-runs the compute function each time the playlist table is written.
     */
    override fun getPlaylistsLiveData(): LiveData<MutableList<PlayListModel>?> {
        val _sql: String = "SELECT * FROM playlist ORDER BY time_create DESC "
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The tracker watches changes per table, so any insert, replace or delete on playlist,
        // including those made by this class, triggers a reload.
        val _tracker: InvalidationTracker = __db.invalidationTracker
        // Only writes to the tables listed here invalidate the LiveData.
        val _tableNames: Array<String> = arrayOf("playlist")
        // Runs on Room's query executor each time the data is recomputed. It reuses the same
        // pooled statement on every run, so the statement is not released in the finally block
        // below.
        val _computeFunction = object : Callable<MutableList<PlayListModel>?> {
            public override fun call(): MutableList<PlayListModel>? {
                val _cursor: Cursor = __db.query(_statement)
                try {
                    val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfListFile: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "list_file")
                    val _cursorIndexOfTimeCreate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "time_create")
                    val _result: MutableList<PlayListModel> = ArrayList(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: PlayListModel
                        val _tmpName: String?
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName)
                        }
                        val _tmpListFile: MutableList<ItemPlayListModel?>?
                        val _tmp: String?
                        if (_cursor.isNull(_cursorIndexOfListFile)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfListFile)
                        }
                        _tmpListFile = __converter.fromJsonToMutableList(_tmp)
                        val _tmpTimeCreate: Long
                        _tmpTimeCreate = _cursor.getLong(_cursorIndexOfTimeCreate)
                        _item = PlayListModel(_tmpName, _tmpListFile, _tmpTimeCreate)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Only the cursor is closed per run; the statement must stay usable for the
                    // next recomputation.
                    _cursor.close()
                }
            }

            // The shared statement goes back to the pool only when this callable is
            // garbage-collected, because the LiveData may query again at any time until then.
            protected fun finalize() {
                _statement.release()
            }
        }
        // false means the compute function is not wrapped in a transaction.
        return _tracker.createLiveData(_tableNames, false, _computeFunction)
    }

    /**
     * Writes through the OR REPLACE adapter, so a playlist that conflicts on a unique key is
     * overwritten with the new list and time_create; unlike insertPlaylist, it returns no row id.
     */
    override fun replacePlaylist(playListModel: PlayListModel) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfPlayListModel_1.insert(playListModel)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Deletes by path only: the other fields of the passed model do not affect which rows are
     * removed, and every row with that path is deleted.
     */
    override fun deleteRecent(recent: RecentModel) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfRecentModel.handle(recent)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Same as deleteRecent, for favorites; a model with a null path binds NULL and so deletes
     * nothing.
     */
    override fun deleteFavorite(favorite: FavoriteModel) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfFavoriteModel.handle(favorite)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Removes the playlist rows whose name equals the model's name; the item list is not
     * consulted. A playlist with a null name deletes nothing.
     */
    override fun deletePlaylist(playListModel: PlayListModel) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfPlayListModel.handle(playListModel)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Binds the five recent columns in placeholder order. With OR REPLACE, a recent that conflicts
     * on a unique key overwrites the stored row; if path is such a key, re-adding a file with a
     * newer time_add moves it to the front of getAllRecents.
     */
    class RecentInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<RecentModel>(database) {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `recent` (`path`,`duration`,`type`,`created`,`time_add`) VALUES (?,?,?,?,?)"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: RecentModel) {
            // Null strings bind SQL NULL; reading such a row back through getAllRecents yields
            // empty text.
            if (entity.path == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.path!!)
            }
            statement.bindLong(2, entity.duration)
            if (entity.type == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.type!!)
            }
            statement.bindLong(4, entity.created)
            statement.bindLong(5, entity.timeAdd)
        }
    }

    /**
     * Same column layout and bindings as RecentInsertionAdapter, written to the favorite table.
     */
    class FavoriteInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<FavoriteModel>(database) {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `favorite` (`path`,`duration`,`type`,`created`,`time_add`) VALUES (?,?,?,?,?)"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: FavoriteModel) {
            if (entity.path == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.path!!)
            }
            statement.bindLong(2, entity.duration)
            if (entity.type == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.type!!)
            }
            statement.bindLong(4, entity.created)
            statement.bindLong(5, entity.timeAdd)
        }
    }

    class VideoInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<VideoModel>(database) {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `video` (`fileName`,`duration`,`path`,`created`,`time_recent`,`is_favorite`,`isSelected`,`password`,`type`,`height`,`thumb`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: VideoModel) {
            // The model's name field fills the fileName column.
            if (entity.name == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.name!!)
            }
            statement.bindLong(2, entity.duration)
            if (entity.path == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.path!!)
            }
            statement.bindLong(4, entity.created)
            statement.bindLong(5, entity.timeRecent)
            // Booleans are stored as integers: 1 for true, 0 for false.
            val _tmp: Int
            _tmp = if (entity.isFavorite) 1 else 0
            statement.bindLong(6, _tmp.toLong())
            val _tmp_1: Int
            _tmp_1 = if (entity.isSelected) 1 else 0
            statement.bindLong(7, _tmp_1.toLong())
            if (entity.password == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, entity.password!!)
            }
            if (entity.type == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, entity.type!!)
            }
            statement.bindLong(10, entity.height)
            if (entity.thumb == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, entity.thumb!!)
            }
            // Bound last to match the nullif placeholder at the end of the column list; for
            // example, id 0 becomes NULL and id 12 stays 12.
            statement.bindLong(12, entity.id)
        }
    }

    /**
     * Inserts the seven audio columns; the trailing id follows the same nullif rule as the video
     * insert.
     */
    class AudioInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<AudioModel>(database) {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `audio` (`songName`,`singer`,`path`,`duration`,`time_recent`,`is_favorite`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: AudioModel) {
            if (entity.songName == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.songName!!)
            }
            if (entity.singer == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.singer!!)
            }
            if (entity.path == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.path!!)
            }
            statement.bindLong(4, entity.duration)
            statement.bindLong(5, entity.timeRecent)
            val _tmp: Int
            _tmp = if (entity.isFavorite) 1 else 0
            statement.bindLong(6, _tmp.toLong())
            statement.bindLong(7, entity.id)
        }
    }

    /**
     * Image insert with column order path, name, time_recent, is_favorite, password, isSelected,
     * id; bind must follow exactly that order.
     */
    class ImageInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<ImageModel>(database) {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `image` (`path`,`name`,`time_recent`,`is_favorite`,`password`,`isSelected`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: ImageModel) {
            if (entity.path == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.path!!)
            }
            if (entity.name == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.name!!)
            }
            statement.bindLong(3, entity.timeRecent)
            val _tmp: Int
            _tmp = if (entity.isFavorite) 1 else 0
            statement.bindLong(4, _tmp.toLong())
            if (entity.password == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, entity.password!!)
            }
            val _tmp_1: Int
            _tmp_1 = if (entity.isSelected) 1 else 0
            statement.bindLong(6, _tmp_1.toLong())
            statement.bindLong(7, entity.id)
        }
    }

    /**
     * Deletes the video row whose id equals the entity's id; no other field is read.
     */
    class VideoDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<VideoModel>(database) {
        override fun createQuery(): String {
            return "DELETE FROM `video` WHERE `id` = ?"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: VideoModel) {
            statement.bindLong(1, entity.id)
        }
    }

    /**
     * Deletes the audio row matching the entity's id only.
     */
    class AudioDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<AudioModel>(database) {
        override fun createQuery(): String {
            return "DELETE FROM `audio` WHERE `id` = ?"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: AudioModel) {
            statement.bindLong(1, entity.id)
        }
    }

    /**
     * Deletes the image row matching the entity's id only.
     */
    class ImageDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<ImageModel>(database) {
        override fun createQuery(): String {
            return "DELETE FROM `image` WHERE `id` = ?"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: ImageModel) {
            statement.bindLong(1, entity.id)
        }
    }

    /**
     * Playlists are matched on name, not on an id.
     */
    class PlayListDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<PlayListModel>(database) {
        override fun createQuery(): String {
            return "DELETE FROM `playlist` WHERE `name` = ?"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: PlayListModel) {
            if (entity.getName() == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.getName()!!)
            }
        }
    }

    /**
     * Recent rows are matched on path alone.
     */
    class RecentDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<RecentModel>(database) {
        override fun createQuery(): String {
            return "DELETE FROM `recent` WHERE `path` = ?"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: RecentModel) {
            if (entity.path == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.path!!)
            }
        }
    }

    /**
     * Favorite rows are matched on path alone, as with recents.
     */
    class FavoriteDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<FavoriteModel>(database) {
        override fun createQuery(): String {
            return "DELETE FROM `favorite` WHERE `path` = ?"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: FavoriteModel) {
            if (entity.path == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.path!!)
            }
        }
    }

    /**
     * Rewrites every video column of the row whose id matches. OR ABORT makes a constraint
     * violation stop this statement and undo its changes.
     */
    class VideoUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<VideoModel>(database) {
        override fun createQuery(): String {
            return "UPDATE OR ABORT `video` SET `fileName` = ?,`duration` = ?,`path` = ?,`created` = ?,`time_recent` = ?,`is_favorite` = ?,`isSelected` = ?,`password` = ?,`type` = ?,`height` = ?,`thumb` = ?,`id` = ? WHERE `id` = ?"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: VideoModel) {
            if (entity.name == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.name!!)
            }
            statement.bindLong(2, entity.duration)
            if (entity.path == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.path!!)
            }
            statement.bindLong(4, entity.created)
            statement.bindLong(5, entity.timeRecent)
            val _tmp: Int
            _tmp = if (entity.isFavorite) 1 else 0
            statement.bindLong(6, _tmp.toLong())
            val _tmp_1: Int
            _tmp_1 = if (entity.isSelected) 1 else 0
            statement.bindLong(7, _tmp_1.toLong())
            if (entity.password == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, entity.password!!)
            }
            if (entity.type == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, entity.type!!)
            }
            statement.bindLong(10, entity.height)
            if (entity.thumb == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, entity.thumb!!)
            }
            statement.bindLong(12, entity.id)
            // Placeholder 13 is the WHERE id. Binding the same value as placeholder 12 leaves the
            // key unchanged: id 7 gives SET id = 7 WHERE id = 7. An id with no stored row updates
            // nothing.
            statement.bindLong(13, entity.id)
        }
    }

    /**
     * Audio update with the same pattern: seven SET values, then the id again for the WHERE
     * clause.
     */
    class AudioUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<AudioModel>(database) {
        override fun createQuery(): String {
            return "UPDATE OR ABORT `audio` SET `songName` = ?,`singer` = ?,`path` = ?,`duration` = ?,`time_recent` = ?,`is_favorite` = ?,`id` = ? WHERE `id` = ?"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: AudioModel) {
            if (entity.songName == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.songName!!)
            }
            if (entity.singer == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.singer!!)
            }
            if (entity.path == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.path!!)
            }
            statement.bindLong(4, entity.duration)
            statement.bindLong(5, entity.timeRecent)
            val _tmp: Int
            _tmp = if (entity.isFavorite) 1 else 0
            statement.bindLong(6, _tmp.toLong())
            statement.bindLong(7, entity.id)
            // The WHERE id equals the SET id, so the row keeps its key.
            statement.bindLong(8, entity.id)
        }
    }

    /**
     * Image update; the SET order matches ImageInsertionAdapter and is followed by the id for the
     * WHERE clause.
     */
    class ImageUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<ImageModel>(database) {
        override fun createQuery(): String {
            return "UPDATE OR ABORT `image` SET `path` = ?,`name` = ?,`time_recent` = ?,`is_favorite` = ?,`password` = ?,`isSelected` = ?,`id` = ? WHERE `id` = ?"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: ImageModel) {
            if (entity.path == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.path!!)
            }
            if (entity.name == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.name!!)
            }
            statement.bindLong(3, entity.timeRecent)
            val _tmp: Int
            _tmp = if (entity.isFavorite) 1 else 0
            statement.bindLong(4, _tmp.toLong())
            if (entity.password == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, entity.password!!)
            }
            val _tmp_1: Int
            _tmp_1 = if (entity.isSelected) 1 else 0
            statement.bindLong(6, _tmp_1.toLong())
            statement.bindLong(7, entity.id)
            // Same id as placeholder 7, so the matched row keeps its id.
            statement.bindLong(8, entity.id)
        }
    }
}
