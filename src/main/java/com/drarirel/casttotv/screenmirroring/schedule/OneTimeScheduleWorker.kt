/*
 * Posts one reminder notification each time the worker runs, and ends every run with success. On
 * Android 13 and later it posts nothing while the notification permission is not granted. On
 * Android 8 and later it first registers the reminder channel. It then builds an auto-cancelling
 * notification whose tap opens the app's launch activity.
 */
package com.drarirel.casttotv.screenmirroring.schedule

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.drarirel.casttotv.screenmirroring.R

/**
 * The daily "Notification" work that App schedules: posts a reminder that opens the app.
 */
class OneTimeScheduleWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val context = applicationContext
        // The run ends as success rather than failure or retry, so nothing is posted and the run
        // simply finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return Result.success()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so
            // repeating this on every run is allowed.
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_reminder), NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // When the package has no launch intent, contentIntent is null and tapping the
        // notification opens nothing. FLAG_IMMUTABLE is required for PendingIntents on Android 12
        // and later.
        val contentIntent = launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.notification_reminder_title))
            .setContentText(context.getString(R.string.notification_reminder_text))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // A fixed id means a new reminder replaces one still showing instead of stacking beside
        // it.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "reminder"
        const val NOTIFICATION_ID = 1001
    }
}
