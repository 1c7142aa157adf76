package app.di

import android.content.Context

import app.media.MediaSource
import app.media.MediaStoreSource

class ContextDefinition : Function2<xo.a_2, uo.a_2, MediaSource> {
    override fun invoke(scope: xo.a_2, params: uo.a_2): MediaSource {
        val context: Context
        try {
            // Any failure to resolve Context is replaced by ho.a_2 with setup guidance, and the
            // original exception is not kept.
            context = scope.b(Context::class, null, null)
        } catch (e: Exception) {
            throw ho.a_2("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        return MediaStoreSource(context)
    }

    companion object {
        val instance: ContextDefinition = ContextDefinition()
    }
}
