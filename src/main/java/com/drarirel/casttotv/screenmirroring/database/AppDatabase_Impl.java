/*
 * Backs a Room database of six media tables (audio, image, video, playlist, recent, favorite) at
 * schema version 1. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops,
 * validates and opens the schema. Its onOpen stores the database and starts the invalidation
 * tracker that createInvalidationTracker set up for the same six table names. The SQL in
 * createAllTables and the expected TableInfo objects in onValidateSchema must describe identical
 * columns, or opening fails validation. clearAllTables empties every table inside one transaction,
 * and getScreenDao lazily builds one shared MediaDaoImpl.
 */
package com.drarirel.casttotv.screenmirroring.database;

import android.content.Context;

import androidx.room.InvalidationTracker;

import app.dao.MediaDao;
import app.dao.MediaDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete AppDatabase that supplies Room with its open helper, invalidation tracker,
 * type-converter map and DAO instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    // Always 0; only read by the open-helper callbacks below.
    public static final int INIT_FLAG;
    /**
     * Cached DAO, filled on the first getScreenDao call; volatile so a thread reading it outside
     * the lock sees a fully constructed instance.
     */
    public volatile MediaDaoImpl _mediaDao;

    static {
        INIT_FLAG = 0;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow or view tables; the six names listed are
        // the tables observers can watch, and they must match the table names in createAllTables
        // or writes to a table will not notify anyone.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "audio", "image", "video", "playlist", "recent", "favorite");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) fixes the schema version at 1; the first hash string passed after the
        // delegate is the same value written into room_master_table below, and the open helper
        // compares the stored value with it when the file is opened.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                SupportSQLiteDatabase frameworkSQLiteDatabase = supportSQLiteDatabase;
                // IF NOT EXISTS lets this run on a file that already holds the table without
                // failing; the AUTOINCREMENT id keeps row ids from being reused after deletes.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio` (`songName` TEXT, `singer` TEXT, `path` TEXT, `duration` INTEGER NOT NULL, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `image` (`path` TEXT, `name` TEXT, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `password` TEXT, `isSelected` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `video` (`fileName` TEXT, `duration` INTEGER NOT NULL, `path` TEXT, `created` INTEGER NOT NULL, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `password` TEXT, `type` TEXT NOT NULL, `height` INTEGER NOT NULL, `thumb` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // playlist is keyed by name, so two playlists cannot share a name; list_file and
                // time_create may not be null.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`name` TEXT NOT NULL, `list_file` TEXT NOT NULL, `time_create` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                // recent and favorite are keyed by path, so each file path can appear at most once
                // in each table; a second insert with the same path violates the primary key.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `recent` (`path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `created` INTEGER NOT NULL, `time_add` INTEGER NOT NULL, PRIMARY KEY(`path`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `created` INTEGER NOT NULL, `time_add` INTEGER NOT NULL, PRIMARY KEY(`path`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id 42 keeps exactly one row in
                // room_master_table, overwriting any earlier identity hash.
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3458ab26335cf2d5eb327e2ec5616bc5')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                SupportSQLiteDatabase frameworkSQLiteDatabase = supportSQLiteDatabase;
                // Drops the six data tables but leaves room_master_table, whose row
                // createAllTables then replaces.
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `audio`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `image`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `video`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `playlist`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `recent`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `favorite`");
                int i = AppDatabase_Impl.INIT_FLAG;
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                List<? extends RoomDatabase.Callback> list = appDatabase_Impl.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        // Each registered callback is only checked for null here, which throws
                        // NullPointerException on a null entry; no callback method is invoked.
                        Objects.requireNonNull(appDatabase_Impl.mCallbacks.get(i2));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                int i = AppDatabase_Impl.INIT_FLAG;
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                List<? extends RoomDatabase.Callback> list = appDatabase_Impl.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        // Same null check over the callbacks as in dropAllTables, run once after
                        // the tables are first created.
                        Objects.requireNonNull(appDatabase_Impl.mCallbacks.get(i2));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                int i = AppDatabase_Impl.INIT_FLAG;
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                // The database reference is stored and the invalidation tracker initialised before
                // any callback runs, so the tracker already has its database when callbacks get
                // control.
                appDatabase_Impl.mDatabase = supportSQLiteDatabase;
                appDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<? extends RoomDatabase.Callback> list = appDatabase_Impl.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        // Callbacks receive onOpen in the order they were registered in
                        // mCallbacks.
                        appDatabase_Impl.mCallbacks.get(i2).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Nothing has to run after a migration for this schema.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column is built from name, SQL type, not-null flag, primary-key position
                // and default value; for example id is INTEGER, not null, at key position 1, while
                // songName is nullable TEXT with position 0, meaning not part of the key.
                HashMap<String, TableInfo.Column> audioColumns = new HashMap<>(7);
                audioColumns.put("songName", new TableInfo.Column("songName", "TEXT", false, 0, null, 1));
                audioColumns.put("singer", new TableInfo.Column("singer", "TEXT", false, 0, null, 1));
                audioColumns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                audioColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                audioColumns.put("time_recent", new TableInfo.Column("time_recent", "INTEGER", true, 0, null, 1));
                audioColumns.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
                audioColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> audioForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> audioIndices = new HashSet<>(0);
                TableInfo audioExpected = new TableInfo("audio", audioColumns, audioForeignKeys, audioIndices);
                TableInfo audioFound = TableInfo.read(supportSQLiteDatabase, "audio");
                // Returns on the first mismatching table, so when audio differs the later tables
                // are never read; the message carries both the expected and the found TableInfo
                // for diagnosis.
                if (!audioExpected.equals(audioFound)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "audio(com.drarirel.casttotv.screenmirroring.model.AudioModel).\n Expected:\n" + audioExpected
                            + "\n Found:\n" + audioFound);
                }
                HashMap<String, TableInfo.Column> imageColumns = new HashMap<>(7);
                imageColumns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                imageColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                imageColumns.put("time_recent", new TableInfo.Column("time_recent", "INTEGER", true, 0, null, 1));
                imageColumns.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
                imageColumns.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
                imageColumns.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                imageColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> imageForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> imageIndices = new HashSet<>(0);
                TableInfo imageExpected = new TableInfo("image", imageColumns, imageForeignKeys, imageIndices);
                TableInfo imageFound = TableInfo.read(supportSQLiteDatabase, "image");
                if (!imageExpected.equals(imageFound)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "image(com.drarirel.casttotv.screenmirroring.model.ImageModel).\n Expected:\n" + imageExpected
                            + "\n Found:\n" + imageFound);
                }
                // video expects twelve columns; a missing or retyped one, such as thumb found as
                // nullable, makes the comparison below fail.
                HashMap<String, TableInfo.Column> videoColumns = new HashMap<>(12);
                videoColumns.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                videoColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                videoColumns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                videoColumns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                videoColumns.put("time_recent", new TableInfo.Column("time_recent", "INTEGER", true, 0, null, 1));
                videoColumns.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
                videoColumns.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                videoColumns.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
                videoColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                videoColumns.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                videoColumns.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, 1));
                videoColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> videoForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> videoIndices = new HashSet<>(0);
                TableInfo videoExpected = new TableInfo("video", videoColumns, videoForeignKeys, videoIndices);
                TableInfo videoFound = TableInfo.read(supportSQLiteDatabase, "video");
                if (!videoExpected.equals(videoFound)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "video(com.drarirel.casttotv.screenmirroring.model.VideoModel).\n Expected:\n" + videoExpected
                            + "\n Found:\n" + videoFound);
                }
                // In playlist, name is the sole primary key (position 1), matching PRIMARY
                // KEY(`name`) in createAllTables.
                HashMap<String, TableInfo.Column> playlistColumns = new HashMap<>(3);
                playlistColumns.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                playlistColumns.put("list_file", new TableInfo.Column("list_file", "TEXT", true, 0, null, 1));
                playlistColumns.put("time_create", new TableInfo.Column("time_create", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> playlistForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> playlistIndices = new HashSet<>(0);
                TableInfo playlistExpected = new TableInfo("playlist", playlistColumns, playlistForeignKeys, playlistIndices);
                TableInfo playlistFound = TableInfo.read(supportSQLiteDatabase, "playlist");
                if (!playlistExpected.equals(playlistFound)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "playlist(com.drarirel.casttotv.screenmirroring.model.PlayListModel).\n Expected:\n"
                            + playlistExpected + "\n Found:\n" + playlistFound);
                }
                HashMap<String, TableInfo.Column> recentColumns = new HashMap<>(5);
                // path holds key position 1 here, unlike audio, image and video, where path is
                // nullable and id is the key.
                recentColumns.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
                recentColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                recentColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                recentColumns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                recentColumns.put("time_add", new TableInfo.Column("time_add", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> recentForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> recentIndices = new HashSet<>(0);
                TableInfo recentExpected = new TableInfo("recent", recentColumns, recentForeignKeys, recentIndices);
                TableInfo recentFound = TableInfo.read(supportSQLiteDatabase, "recent");
                if (!recentExpected.equals(recentFound)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "recent(com.drarirel.casttotv.screenmirroring.model.RecentModel).\n Expected:\n"
                            + recentExpected + "\n Found:\n" + recentFound);
                }
                // favorite must have the same column layout as recent; both are checked
                // separately, so a change to one table's SQL needs its own update here.
                HashMap<String, TableInfo.Column> favoriteColumns = new HashMap<>(5);
                favoriteColumns.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
                favoriteColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                favoriteColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                favoriteColumns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                favoriteColumns.put("time_add", new TableInfo.Column("time_add", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> favoriteForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> favoriteIndices = new HashSet<>(0);
                TableInfo favoriteExpected = new TableInfo("favorite", favoriteColumns, favoriteForeignKeys, favoriteIndices);
                TableInfo favoriteFound = TableInfo.read(supportSQLiteDatabase, "favorite");
                if (!favoriteExpected.equals(favoriteFound)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "favorite(com.drarirel.casttotv.screenmirroring.model.FavoriteModel).\n Expected:\n"
                            + favoriteExpected + "\n Found:\n" + favoriteFound);
                }
                // Reached only when all six tables matched, so the open proceeds with no error
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Before any migration step runs, DBUtil removes FTS sync triggers from the
                // database.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }
        }, "3458ab26335cf2d5eb327e2ec5616bc5", "4fcaadbd6c464cb4f72c72af12fb4480");
        Context context = configuration.context;
        String str = configuration.name;
        // A null context cannot build a SupportSQLiteOpenHelper.Configuration, so it is rejected
        // with IllegalArgumentException before the factory is called.
        if (context != null) {
            // The configured factory turns the RoomOpenHelper callback into the actual SQLite
            // helper, using the database name from the configuration.
            return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, str, roomOpenHelper, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // MediaDao maps to an empty list, so Room checks for no type converters for that DAO.
        HashMap hashMap = new HashMap();
        hashMap.put(MediaDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        // Room's check throws if called on the main thread unless the builder allowed main-thread
        // queries, since deleting every row can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The six DELETEs share one transaction, so they take effect together.
            super.beginTransaction();
            for (String table : new String[] {"audio", "image", "video", "playlist", "recent", "favorite"}) {
                // Table names come from the fixed array, not from callers, and each is
                // backtick-quoted like in createAllTables.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            // If any DELETE throws, this is skipped and endTransaction rolls back, leaving every
            // table as it was.
            super.setTransactionSuccessful();
        } finally {
            // endTransaction always runs, so the transaction opened above is never left open, even
            // on failure.
            super.endTransaction();
        }
    }

    @Override
    public final MediaDao getScreenDao() {
        MediaDaoImpl mediaDaoImpl;
        // Fast path without locking once the DAO exists; only the first callers ever reach the
        // synchronized block.
        if (this._mediaDao != null) {
            return this._mediaDao;
        }
        synchronized (this) {
            // Checked again under the lock because two threads can both see null above; the second
            // one to enter finds the instance the first built and reuses it.
            if (this._mediaDao == null) {
                this._mediaDao = new MediaDaoImpl(this);
            }
            mediaDaoImpl = this._mediaDao;
        }
        return mediaDaoImpl;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The schema has no automatic migrations, so an empty list is returned whatever specs are
        // passed in.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No AutoMigrationSpec classes are required, so Room has none to validate against the
        // builder's supplied specs.
        return new HashSet();
    }
}
