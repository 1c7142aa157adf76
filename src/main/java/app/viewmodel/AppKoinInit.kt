/*
 * Koin startup block that binds the App instance as the Android context, then registers the app's
 * module definitions.
 */
package app.viewmodel

import app.di.AppModules
import com.drarirel.casttotv.screenmirroring.App
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

class AppKoinInit(
    private val app: App,
) : Function1<KoinApplication, Unit> {
    override fun invoke(koin: KoinApplication) {
        // Declare the Android context
        koin.androidContext(app)
        // Load modules
        koin.modules(AppModules.module)
    }
}
