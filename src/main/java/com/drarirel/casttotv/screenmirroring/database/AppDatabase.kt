/*
 * Declares an abstract Room database whose only accessor returns MediaDao.
 */
package com.drarirel.casttotv.screenmirroring.database

import app.dao.MediaDao
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {

    abstract fun getScreenDao(): MediaDao

    companion object
}
