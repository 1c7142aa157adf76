package app.koin

import android.app.Application

fun xo.a_2.resolveApplication(): Application {
    // Any failure, including a non-Application result, becomes the same configuration error.
    return try {
        b(Application::class, null, null) as Application
    } catch (e: Exception) {
        throw ho.a_2("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
