/*
 * Looks up Application in a Koin scope. Any exception, including a failed cast, becomes
 * MissingAndroidContextException pointing to androidContext().
 */
package app.koin

import android.app.Application
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope

fun Scope.resolveApplication(): Application {
    return try {
        get(Application::class, null, null) as Application
    } catch (e: Exception) {
        throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
