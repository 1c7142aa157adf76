/*
 * Posts transfer notifications under one fixed id, so each call replaces the last one shown.
 * showProgress and showFailed both start from newBuilder. newBuilder makes sure the low-importance
 * channel exists on Android O and later, and sets the direction's status icon and the file name as
 * text. Each caller then adds its own title before notify.
 */
package app.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.cloud.filecloudmanager.listener.NotificationReceiver
import com.drarirel.casttotv.screenmirroring.R

/**
 * One notification shows the running cloud transfer: its progress with a Stop action, then
 * completion or failure.
 */
class NotificationHelper private constructor(private val context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun showProgress(isDownload: Boolean, percent: Int, name: String?) {
        val builder = newBuilder(isDownload, name)
        // Any value under 100 gets the progress bar, the ongoing flag and the Stop action; for
        // example, 42 shows 42 of 100. At 100 or more only the completion title is set, so the
        // notification is no longer ongoing.
        if (percent < 100) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one Stop intent across updates.
            // FLAG_IMMUTABLE is required from Android 12 on.
            val stop = PendingIntent.getBroadcast(
                context, 0, Intent(context, NotificationReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.setContentTitle(context.getString(if (isDownload) R.string.downloading else R.string.uploading))
                .setProgress(100, percent, false)
                .setOngoing(true)
                .addAction(0, context.getString(R.string.stop), stop)
        } else {
            builder.setContentTitle(context.getString(if (isDownload) R.string.download_complete else R.string.upload_complete))
        }
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    fun showFailed(isDownload: Boolean, name: String?) {
        val builder = newBuilder(isDownload, name)
            .setContentTitle(context.getString(if (isDownload) R.string.download_failed else R.string.upload_failed))
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    private fun newBuilder(isDownload: Boolean, name: String?): NotificationCompat.Builder {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.transfers), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (isDownload) android.R.drawable.stat_sys_download else android.R.drawable.stat_sys_upload)
            .setContentText(name)
            .setOnlyAlertOnce(true)
    }

    companion object {
        const val NOTIFICATION_ID = 11111
        const val CHANNEL_ID = "transfer"

        @JvmStatic
        fun getInstance(context: Context): NotificationHelper = NotificationHelper(context.applicationContext)
    }
}
