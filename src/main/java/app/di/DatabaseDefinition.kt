/*
 * Koin definition for the AppDatabase singleton: it builds a Room database file named
 * "smart_cast_tv" from the Android context. Because AppModules registers it through single, one
 * database instance is shared by every caller.
 */
package app.di

import com.drarirel.casttotv.screenmirroring.database.AppDatabase
import com.drarirel.casttotv.screenmirroring.database.Migration1To2

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabaseDefinition : Function2<Scope, ParametersHolder, AppDatabase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppDatabase {
        val context = scope.androidContext()

        val migration = Migration1To2()
        val builder = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "smart_cast_tv"
        )
        // Without this, Room throws when a query runs on the main thread.
        builder.allowMainThreadQueries()
        // Registering the migration lets Room upgrade an existing database along the versions the
        // migration declares instead of failing when it opens.
        builder.addMigrations(migration)
        return builder.build()
    }

    companion object {
        val instance: DatabaseDefinition = DatabaseDefinition()
    }
}
