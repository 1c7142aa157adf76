package com.drarirel.casttotv.screenmirroring.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Constructed with start version 1 and end version 2.
 */
class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // No schema changes between versions 1 and 2
    }
}
