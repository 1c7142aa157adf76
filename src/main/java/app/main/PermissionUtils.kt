/*
 * Reports whether the runtime permissions for notifications and for media access are granted,
 * choosing the permission set by the device's SDK level. PermissionUtils offers the same checks
 * with the Context as an argument.
 */
package app.main

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat as ContextPermissions

/**
 * Below API 33 (TIRAMISU) posting notifications needs no runtime permission, so the result is
 * always true there.
 */
fun Context.hasNotificationPermission(): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        true
    } else {
        ContextPermissions.checkSelfPermission(
            this,
            android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Every listed permission must be granted: all three READ_MEDIA permissions on API 33 and above,
 * or both read and write external storage below it. For example, an API 33 device with images and
 * video granted but audio denied gets false.
 */
fun Context.hasMediaPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextPermissions.checkSelfPermission(
            this,
            android.Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED && ContextPermissions.checkSelfPermission(
            this, android.Manifest.permission.READ_MEDIA_VIDEO
        ) == PackageManager.PERMISSION_GRANTED && ContextPermissions.checkSelfPermission(
            this, android.Manifest.permission.READ_MEDIA_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        ContextPermissions.checkSelfPermission(
            this,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextPermissions.checkSelfPermission(
            this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Delegates to the extensions, so results are identical for callers that pass the Context as an
 * argument.
 */
object PermissionUtils {
    fun hasNotificationPermission(context: Context): Boolean = context.hasNotificationPermission()

    fun hasMediaPermission(context: Context): Boolean = context.hasMediaPermission()
}
