/*
 * Loads a Drawable from either an HTTPS URL or a local file path and returns every outcome as a
 * Kotlin Result instead of throwing. HTTPS strings go to b, which opens a stream through the
 * injected a_2 and decodes it. Any other string is treated as a filesystem path.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import connection.DefaultConnectionFactory
import java.io.File

class c_2 @JvmOverloads constructor(
    connectionFactory: a_2 =
        DefaultConnectionFactory,
) : d_2 {

    val a: a_2 = connectionFactory

    override fun a(url: String): Result<Drawable> {
        return try {
            // Plain http URLs are not HTTPS, so they take the file branch and fail as a missing
            // file.
            if (URLUtil.isHttpsUrl(url)) {
                b(url)
            } else {
                val file = File(url)
                if (!file.exists()) {
                    Result.failure(Exception("file does not exists"))
                } else {
                    val drawable: Drawable? =
                        Drawable.createFromPath(file.path)
                    if (drawable != null) {
                        Result.success(drawable)
                    } else {
                        Result.failure(Exception("failed to create a drawable"))
                    }
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun b(s: String): Result<Drawable> {
        val bitmap = a.a(s).use {
            Drawable.createFromStream(it, File(s).name)
        }

        if (bitmap != null) {
            return Result.success(bitmap)
        } else {
            return Result.failure(Exception("failed to create a drawable"))
        }
    }
}
