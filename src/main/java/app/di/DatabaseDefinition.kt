package app.di

import com.drarirel.casttotv.screenmirroring.database.AppDatabase
import com.drarirel.casttotv.screenmirroring.database.Migration1To2

import app.koin.e_2

class DatabaseDefinition : Function2<xo.a_2, uo.a_2, AppDatabase> {
    override fun invoke(scope: xo.a_2, params: uo.a_2): AppDatabase {
        val context = e_2.a(scope)

        val migration = Migration1To2()
        // Renaming "smart_cast_tv" would open a separate, empty database file.
        val builder = j2.y_2.a(
            context,
            AppDatabase::class.java,
            "smart_cast_tv"
        )
        builder.h = true
        // Version 1 databases can only be upgraded through this migration.
        builder.a(migration)
        return builder.b()
    }

    companion object {
        val instance: DatabaseDefinition = DatabaseDefinition()
    }
}
