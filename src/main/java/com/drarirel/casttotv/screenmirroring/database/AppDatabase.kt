package com.drarirel.casttotv.screenmirroring.database

import app.dao.MediaDao
import app.callbacks.a0_2

abstract class AppDatabase : a0_2() {

    /**
     * Abstract; a concrete subclass supplies the MediaDao instance.
     */
    abstract fun getScreenDao(): MediaDao

    companion object
}
