/*
 * Koin definition for the MediaSource singleton: it resolves the Android Context from the Koin
 * scope and wraps it in a MediaStoreSource, and AppModules registers the shared instance through
 * single.
 */
package app.di

import android.content.Context

import app.media.MediaSource
import app.media.MediaStoreSource
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextDefinition : Function2<Scope, ParametersHolder, MediaSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): MediaSource {
        val context: Context
        try {
            // Any failure to resolve the Context is turned into MissingAndroidContextException
            // with a message pointing at androidContext(), and only the message is passed on.
            context = scope.get(Context::class, null, null)
        } catch (e: Exception) {
            throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        return MediaStoreSource(context)
    }

    companion object {
        val instance: ContextDefinition = ContextDefinition()
    }
}
