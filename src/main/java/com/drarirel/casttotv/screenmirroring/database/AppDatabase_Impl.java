package com.drarirel.casttotv.screenmirroring.database;

import android.content.Context;

import androidx.room.InvalidationTracker;

import app.dao.MediaDao;
import app.dao.MediaDaoImpl;

import app.callbacks.a0_2;
import app.callbacks.b0_2;
import app.callbacks.k_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    // Always 0; only read by the open-helper callbacks below.
    public static final int INIT_FLAG;
    /**
     * Volatile is required by the double-checked locking in getScreenDao(). Without it, a thread
     * could read a reference to a MediaDaoImpl whose construction is not yet visible to it.
     */
    public volatile MediaDaoImpl _mediaDao;

    static {
        INIT_FLAG = 0;
    }

    @Override
    public final InvalidationTracker d() {
        // These names must cover every table created in a(). A table left out here would have its
        // writes go unobserved. The two empty maps mean no name mappings and no view dependencies
        // are declared.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "audio", "image", "video", "playlist", "recent", "favorite");
    }

    @Override
    public final n2.c_2 e(k_2 configuration) {
        b0_2 roomOpenHelper = new b0_2(configuration, new b0_2.a_2(1) {
            @Override
            public final void a(n2.b_2 supportSQLiteDatabase) {
                o2.a_2 frameworkSQLiteDatabase = (o2.a_2) supportSQLiteDatabase;
                // These statements must match the expected column maps built in g(), in names,
                // types, nullability and primary key. If one side changes without the other,
                // validation on open fails for that table.
                frameworkSQLiteDatabase.D("CREATE TABLE IF NOT EXISTS `audio` (`songName` TEXT, `singer` TEXT, `path` TEXT, `duration` INTEGER NOT NULL, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkSQLiteDatabase.D("CREATE TABLE IF NOT EXISTS `image` (`path` TEXT, `name` TEXT, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `password` TEXT, `isSelected` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkSQLiteDatabase.D("CREATE TABLE IF NOT EXISTS `video` (`fileName` TEXT, `duration` INTEGER NOT NULL, `path` TEXT, `created` INTEGER NOT NULL, `time_recent` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `password` TEXT, `type` TEXT NOT NULL, `height` INTEGER NOT NULL, `thumb` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Playlists are keyed by name, so two playlists with the same name collide on the
                // primary key. recent and favorite are keyed by path in the same way, so each
                // allows one row per path.
                frameworkSQLiteDatabase.D("CREATE TABLE IF NOT EXISTS `playlist` (`name` TEXT NOT NULL, `list_file` TEXT NOT NULL, `time_create` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                frameworkSQLiteDatabase.D("CREATE TABLE IF NOT EXISTS `recent` (`path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `created` INTEGER NOT NULL, `time_add` INTEGER NOT NULL, PRIMARY KEY(`path`))");
                frameworkSQLiteDatabase.D("CREATE TABLE IF NOT EXISTS `favorite` (`path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `type` TEXT NOT NULL, `created` INTEGER NOT NULL, `time_add` INTEGER NOT NULL, PRIMARY KEY(`path`))");
                frameworkSQLiteDatabase.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must stay identical to the first string passed at the end
                // of the callback block. With a fixed id of 42 and INSERT OR REPLACE, the table
                // only ever holds one row, so re-running creation overwrites that row instead of
                // adding another.
                frameworkSQLiteDatabase.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3458ab26335cf2d5eb327e2ec5616bc5')");
            }

            @Override
            public final void b(n2.b_2 supportSQLiteDatabase) {
                o2.a_2 frameworkSQLiteDatabase = (o2.a_2) supportSQLiteDatabase;
                // Every table created in a() is dropped here, so all stored media, playlist,
                // recent and favorite rows are lost. A table added to a() must also be added here,
                // or it survives the reset.
                frameworkSQLiteDatabase.D("DROP TABLE IF EXISTS `audio`");
                frameworkSQLiteDatabase.D("DROP TABLE IF EXISTS `image`");
                frameworkSQLiteDatabase.D("DROP TABLE IF EXISTS `video`");
                frameworkSQLiteDatabase.D("DROP TABLE IF EXISTS `playlist`");
                frameworkSQLiteDatabase.D("DROP TABLE IF EXISTS `recent`");
                frameworkSQLiteDatabase.D("DROP TABLE IF EXISTS `favorite`");
                int i = AppDatabase_Impl.INIT_FLAG;
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                List<a0_2.b_2> list = appDatabase_Impl.g;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        Objects.requireNonNull(appDatabase_Impl.g.get(i2));
                    }
                }
            }

            @Override
            public final void c() {
                int i = AppDatabase_Impl.INIT_FLAG;
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                List<a0_2.b_2> list = appDatabase_Impl.g;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        Objects.requireNonNull(appDatabase_Impl.g.get(i2));
                    }
                }
            }

            @Override
            public final void d(n2.b_2 supportSQLiteDatabase) {
                int i = AppDatabase_Impl.INIT_FLAG;
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                // The opened database is stored in the field and passed to l() before any
                // registered callback runs, so the callbacks see the instance already wired up. A
                // null list means no callbacks were registered.
                appDatabase_Impl.a = supportSQLiteDatabase;
                appDatabase_Impl.l(supportSQLiteDatabase);
                List<a0_2.b_2> list = appDatabase_Impl.g;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        appDatabase_Impl.g.get(i2).a(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final b0_2.b_2 g(n2.b_2 supportSQLiteDatabase) {
                // Each column entry pairs a name and a type with a flag that is true exactly where
                // the CREATE statement says NOT NULL. The number after the flag is the column's
                // position in the primary key: 1 for id here and 0 for the rest. For example,
                // songName is nullable TEXT with no key, which gives false and 0. Each map's
                // initial capacity equals its column count, 7 here.
                HashMap<String, l2.d_2.a_2> audioColumns = new HashMap<>(7);
                audioColumns.put("songName", new l2.d_2.a_2("songName", "TEXT", false, 0, null, 1));
                audioColumns.put("singer", new l2.d_2.a_2("singer", "TEXT", false, 0, null, 1));
                audioColumns.put("path", new l2.d_2.a_2("path", "TEXT", false, 0, null, 1));
                audioColumns.put("duration", new l2.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                audioColumns.put("time_recent", new l2.d_2.a_2("time_recent", "INTEGER", true, 0, null, 1));
                audioColumns.put("is_favorite", new l2.d_2.a_2("is_favorite", "INTEGER", true, 0, null, 1));
                audioColumns.put("id", new l2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                HashSet<l2.d_2.b_2> audioForeignKeys = new HashSet<>(0);
                HashSet<l2.d_2.d_3> audioIndices = new HashSet<>(0);
                l2.d_2 audioExpected = new l2.d_2("audio", audioColumns, audioForeignKeys, audioIndices);
                l2.d_2 audioFound = l2.d_2.a(supportSQLiteDatabase, "audio");
                // A mismatch returns at once with both descriptions, so the tables after the first
                // failing one are not checked in that pass.
                if (!audioExpected.equals(audioFound)) {
                    return new b0_2.b_2(false,
                            "audio(com.drarirel.casttotv.screenmirroring.model.AudioModel).\n Expected:\n" + audioExpected
                            + "\n Found:\n" + audioFound);
                }
                HashMap<String, l2.d_2.a_2> imageColumns = new HashMap<>(7);
                imageColumns.put("path", new l2.d_2.a_2("path", "TEXT", false, 0, null, 1));
                imageColumns.put("name", new l2.d_2.a_2("name", "TEXT", false, 0, null, 1));
                imageColumns.put("time_recent", new l2.d_2.a_2("time_recent", "INTEGER", true, 0, null, 1));
                imageColumns.put("is_favorite", new l2.d_2.a_2("is_favorite", "INTEGER", true, 0, null, 1));
                imageColumns.put("password", new l2.d_2.a_2("password", "TEXT", false, 0, null, 1));
                imageColumns.put("isSelected", new l2.d_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
                imageColumns.put("id", new l2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                HashSet<l2.d_2.b_2> imageForeignKeys = new HashSet<>(0);
                HashSet<l2.d_2.d_3> imageIndices = new HashSet<>(0);
                l2.d_2 imageExpected = new l2.d_2("image", imageColumns, imageForeignKeys, imageIndices);
                l2.d_2 imageFound = l2.d_2.a(supportSQLiteDatabase, "image");
                if (!imageExpected.equals(imageFound)) {
                    return new b0_2.b_2(false,
                            "image(com.drarirel.casttotv.screenmirroring.model.ImageModel).\n Expected:\n" + imageExpected
                            + "\n Found:\n" + imageFound);
                }
                HashMap<String, l2.d_2.a_2> videoColumns = new HashMap<>(12);
                videoColumns.put("fileName", new l2.d_2.a_2("fileName", "TEXT", false, 0, null, 1));
                videoColumns.put("duration", new l2.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                videoColumns.put("path", new l2.d_2.a_2("path", "TEXT", false, 0, null, 1));
                videoColumns.put("created", new l2.d_2.a_2("created", "INTEGER", true, 0, null, 1));
                videoColumns.put("time_recent", new l2.d_2.a_2("time_recent", "INTEGER", true, 0, null, 1));
                videoColumns.put("is_favorite", new l2.d_2.a_2("is_favorite", "INTEGER", true, 0, null, 1));
                videoColumns.put("isSelected", new l2.d_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
                videoColumns.put("password", new l2.d_2.a_2("password", "TEXT", false, 0, null, 1));
                videoColumns.put("type", new l2.d_2.a_2("type", "TEXT", true, 0, null, 1));
                videoColumns.put("height", new l2.d_2.a_2("height", "INTEGER", true, 0, null, 1));
                videoColumns.put("thumb", new l2.d_2.a_2("thumb", "TEXT", true, 0, null, 1));
                videoColumns.put("id", new l2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                HashSet<l2.d_2.b_2> videoForeignKeys = new HashSet<>(0);
                HashSet<l2.d_2.d_3> videoIndices = new HashSet<>(0);
                l2.d_2 videoExpected = new l2.d_2("video", videoColumns, videoForeignKeys, videoIndices);
                l2.d_2 videoFound = l2.d_2.a(supportSQLiteDatabase, "video");
                if (!videoExpected.equals(videoFound)) {
                    return new b0_2.b_2(false,
                            "video(com.drarirel.casttotv.screenmirroring.model.VideoModel).\n Expected:\n" + videoExpected
                            + "\n Found:\n" + videoFound);
                }
                // name is the only key column, so it gets position 1, and all three columns are
                // NOT NULL.
                HashMap<String, l2.d_2.a_2> playlistColumns = new HashMap<>(3);
                playlistColumns.put("name", new l2.d_2.a_2("name", "TEXT", true, 1, null, 1));
                playlistColumns.put("list_file", new l2.d_2.a_2("list_file", "TEXT", true, 0, null, 1));
                playlistColumns.put("time_create", new l2.d_2.a_2("time_create", "INTEGER", true, 0, null, 1));
                HashSet<l2.d_2.b_2> playlistForeignKeys = new HashSet<>(0);
                HashSet<l2.d_2.d_3> playlistIndices = new HashSet<>(0);
                l2.d_2 playlistExpected = new l2.d_2("playlist", playlistColumns, playlistForeignKeys, playlistIndices);
                l2.d_2 playlistFound = l2.d_2.a(supportSQLiteDatabase, "playlist");
                if (!playlistExpected.equals(playlistFound)) {
                    return new b0_2.b_2(false,
                            "playlist(com.drarirel.casttotv.screenmirroring.model.PlayListModel).\n Expected:\n"
                            + playlistExpected + "\n Found:\n" + playlistFound);
                }
                // recent and favorite share the same five columns and must remain identical to
                // their own CREATE statements. Editing one table does not update the other.
                HashMap<String, l2.d_2.a_2> recentColumns = new HashMap<>(5);
                recentColumns.put("path", new l2.d_2.a_2("path", "TEXT", true, 1, null, 1));
                recentColumns.put("duration", new l2.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                recentColumns.put("type", new l2.d_2.a_2("type", "TEXT", true, 0, null, 1));
                recentColumns.put("created", new l2.d_2.a_2("created", "INTEGER", true, 0, null, 1));
                recentColumns.put("time_add", new l2.d_2.a_2("time_add", "INTEGER", true, 0, null, 1));
                HashSet<l2.d_2.b_2> recentForeignKeys = new HashSet<>(0);
                HashSet<l2.d_2.d_3> recentIndices = new HashSet<>(0);
                l2.d_2 recentExpected = new l2.d_2("recent", recentColumns, recentForeignKeys, recentIndices);
                l2.d_2 recentFound = l2.d_2.a(supportSQLiteDatabase, "recent");
                if (!recentExpected.equals(recentFound)) {
                    return new b0_2.b_2(false,
                            "recent(com.drarirel.casttotv.screenmirroring.model.RecentModel).\n Expected:\n"
                            + recentExpected + "\n Found:\n" + recentFound);
                }
                HashMap<String, l2.d_2.a_2> favoriteColumns = new HashMap<>(5);
                favoriteColumns.put("path", new l2.d_2.a_2("path", "TEXT", true, 1, null, 1));
                favoriteColumns.put("duration", new l2.d_2.a_2("duration", "INTEGER", true, 0, null, 1));
                favoriteColumns.put("type", new l2.d_2.a_2("type", "TEXT", true, 0, null, 1));
                favoriteColumns.put("created", new l2.d_2.a_2("created", "INTEGER", true, 0, null, 1));
                favoriteColumns.put("time_add", new l2.d_2.a_2("time_add", "INTEGER", true, 0, null, 1));
                HashSet<l2.d_2.b_2> favoriteForeignKeys = new HashSet<>(0);
                HashSet<l2.d_2.d_3> favoriteIndices = new HashSet<>(0);
                l2.d_2 favoriteExpected = new l2.d_2("favorite", favoriteColumns, favoriteForeignKeys, favoriteIndices);
                l2.d_2 favoriteFound = l2.d_2.a(supportSQLiteDatabase, "favorite");
                if (!favoriteExpected.equals(favoriteFound)) {
                    return new b0_2.b_2(false,
                            "favorite(com.drarirel.casttotv.screenmirroring.model.FavoriteModel).\n Expected:\n"
                            + favoriteExpected + "\n Found:\n" + favoriteFound);
                }
                // This is reached only when all six tables match their expected layout.
                return new b0_2.b_2(true, null);
            }

            @Override
            public final void f(n2.b_2 supportSQLiteDatabase) {
                l2.c_2.a(supportSQLiteDatabase);
            }
        }, "3458ab26335cf2d5eb327e2ec5616bc5", "4fcaadbd6c464cb4f72c72af12fb4480");
        Context context = configuration.b;
        String str = configuration.c;
        // The open-helper object above is built first, so a null context still fails here with
        // IllegalArgumentException rather than earlier.
        if (context != null) {
            return configuration.a.a(new n2.c_2.b_2(context, str, roomOpenHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        // MediaDao is the only type registered, mapped to an empty list of related classes.
        hashMap.put(MediaDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final MediaDao getScreenDao() {
        MediaDaoImpl mediaDaoImpl;
        // The fast path reads the field without locking. The second null check inside the lock
        // makes sure that, when two threads race, only one MediaDaoImpl is ever created and both
        // return it.
        if (this._mediaDao != null) {
            return this._mediaDao;
        }
        synchronized (this) {
            if (this._mediaDao == null) {
                this._mediaDao = new MediaDaoImpl(this);
            }
            mediaDaoImpl = this._mediaDao;
        }
        return mediaDaoImpl;
    }

    @Override
    public final List f() {
        // This returns an empty fixed-size list. Arrays.asList does not support adding elements to
        // it.
        return Arrays.asList(new k2.b_2[0]);
    }

    @Override
    public final Set<Class<? extends k2.a_2>> g() {
        // A new empty mutable set is created on every call, so callers do not share it.
        return new HashSet();
    }
}
