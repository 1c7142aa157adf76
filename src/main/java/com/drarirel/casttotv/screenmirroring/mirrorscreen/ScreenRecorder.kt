/*
 * Captures the screen in a foreground service and keeps the newest frame as JPEG bytes in the
 * static jpegFrame. A start intent creates the notification channel, sets recording and calls
 * startForegroundCapture, which posts the ongoing notification at once and, 500 ms later, obtains
 * the projection and points a virtual display at an ImageReader. Each image is throttled, checked
 * for rotation, copied and passed to Utils.getOutputStream, whose callback swaps in jpegFrame
 * under frameLock's write lock. stopRecording, reached from the Stop action, the projection's
 * onStop or a direct call, clears recording and releases display, reader and projection in that
 * order.
 */
package com.drarirel.casttotv.screenmirroring.mirrorscreen

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.Icon
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.MirroringWebBrowserActivity

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Bound and started together: onBind hands clients a LocalBinder, while start and stop arrive as
 * intent actions through onStartCommand.
 */
class ScreenRecorder : Service() {
    /**
     * resultCode and projectionIntent are read only inside the delayed block of
     * startForegroundCapture, so they must be set before that block runs, about 500 ms after the
     * first start.
     */
    var resultCode = 0
    var projectionIntent: Intent? = null
    /**
     * Gates the image listener and the projection's onStop callback; set true in startRecording
     * and false in stopRecording.
     */
    var recording = false
    /**
     * Elapsed-realtime mark of the latest startForegroundCapture call; the notification's
     * chronometer counts from it, and stopRecording resets it to 0.
     */
    private var recordStartTime = 0L

    private var notificationManager: NotificationManager? = null

    private var mediaProjection: MediaProjection? = null
    /**
     * Taken from the system display metrics and re-read on each rotation; the ImageReader, the
     * virtual display and the bitmap width all derive from them.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    private var imageReader: ImageReader? = null
    /** The one display that the projection feeds; a rotation hands it a new reader's surface. */
    var virtualDisplay: VirtualDisplay? = null

    /**
     * Wall-clock time of the last frame that passed the throttle in ImageListener.
     */
    private var lastFrameTime = 0L
    /**
     * Starts at 0, which is Surface.ROTATION_0, so a capture begun in another rotation rebuilds
     * the reader on its first frame and drops that frame.
     */
    private var lastRotation = 0

    /**
     * Example: 1000 / 25 gives 40 ms, so a frame 30 ms after the last accepted one is dropped and
     * one 45 ms after it is kept.
     */
    private var minFrameIntervalMs = 1000 / 25 // 25 FPS
    /**
     * Used only for the frame-rate log: lastSecond holds the HH:mm:ss text of the second last
     * seen, and the two counts give frames per second.
     */
    private var lastSecond = ""
    private var frameCount = 0
    private var lastFrameCount = 0

    private val binder: IBinder = LocalBinder()

    /**
     * Lets a bound client reach this instance directly; stopRecording reaches the service the same
     * way, through the activity's recorder holder.
     */
    inner class LocalBinder : Binder() {
        val service: ScreenRecorder
            get() = this@ScreenRecorder
    }
    /**
     * Consulted only in stopRecording, to reset the activity's start button and call its
     * stopServer.
     */
    var listener: MirroringWebBrowserActivity.RecordingListener? = null
    /**
     * Creates the high-importance channel once, when getNotificationChannel finds none, then sets
     * recording before startForegroundCapture so the listener accepts the first images.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun startRecording() {
        Log.e("ScreenRecorder", "actionStart: ")
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager!!.getNotificationChannel(
                CHANNEL_ID
            ) == null
        ) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID, getString(R.string.notifications_channel),
                NotificationManager.IMPORTANCE_HIGH
            )

            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.setShowBadge(true)
            notificationChannel.enableVibration(true)
            notificationManager!!.createNotificationChannel(notificationChannel)
        }

        recording = true
        startForegroundCapture()
    }
    /**
     * Called twice per start: the first pass has no projection yet, so it schedules the 500 ms
     * retry and posts the foreground notification; the retry obtains the projection and calls this
     * method again, which builds the reader and display and reposts the notification with a fresh
     * recordStartTime.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun startForegroundCapture(){
        recordStartTime = SystemClock.elapsedRealtime()

        if (mediaProjection == null) {
            // Handler() uses this thread's looper, the main one when reached from onStartCommand;
            // by the time the block runs, startForeground below has already been called, so the
            // projection is requested while the service is in the foreground, and the inner check
            // skips the request if another pass got a projection first.
            Handler().postDelayed({
                if (mediaProjection == null) {
                    val mediaProjectionManager =
                        getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                    mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, projectionIntent)
                    Log.e("ScreenRecorder", "screenRecordingStart: $mediaProjection  $mediaProjectionManager  ")
                    startForegroundCapture()
                }
            }, 500)
        }

        // Skipped on the first pass; runs once the retry holds a projection.
        if (mediaProjection != null) {
            screenHeight = Resources.getSystem().displayMetrics.heightPixels
            screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val screenDensity: Int = resources.displayMetrics.densityDpi
            // With maxImages 2, every acquired image must be closed, or further acquisitions fail
            // once both are held.
            imageReader = ImageReader.newInstance(
                screenWidth,
                screenHeight,
                PixelFormat.RGBA_8888,
                2
            )
            // A null handler delivers onImageAvailable on this thread's looper, the main one here.
            imageReader!!.setOnImageAvailableListener(ImageListener(), null)
            // The platform refuses capture without a callback; a projection ended from outside
            // ends the recording as Stop does.
            mediaProjection!!.registerCallback(object : MediaProjection.Callback() {
                override fun onStop() {
                    if (recording) stopRecording()
                }
            }, null)
            // With the reader's surface as target, the screen is rendered straight into the
            // ImageReader at the same width, height and density.
            virtualDisplay = mediaProjection!!.createVirtualDisplay(
                "ScreenStreamVirtualDisplay", screenWidth, screenHeight, screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, imageReader!!.surface, null, null
            )
        }
        // Stop button target: delivers stopAction to onStartCommand, which calls stopRecording.
        val stopIntent = Intent(this, ScreenRecorder::class.java)
        stopIntent.action = stopAction
        val pendingStopIntent =
            PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE)

        val builder : NotificationCompat.Builder?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("ScreenRecorder", "screenRecordingStart: ")
            val icon = Icon.createWithResource(this, R.drawable.ic_arrange_grid);

            val smallIcon = Icon.createWithResource(this, R.drawable.ic_arrange_grid);
            val largeIcon = Icon.createWithResource(this, R.drawable.ic_arrange_grid);

            val actionStop = Notification.Action.Builder(
                icon,
                getString(R.string.notifications_stop), pendingStopIntent
            )
            Intent(this, ScreenRecorder::class.java).setAction(moreAction)
            // setWhen is currentTimeMillis minus the time since recordStartTime, so the
            // chronometer runs from the recording start; e.g. 3000 ms elapsed gives a time 3000 ms
            // back and the clock shows 0:03.
            val notifBuilder = Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.recording_started_title))
                .setContentText(getString(R.string.recording_started_text))
                .setTicker(getString(R.string.recording_started_text))
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setUsesChronometer(true)
                .setWhen(System.currentTimeMillis() - (SystemClock.elapsedRealtime() - recordStartTime))
                .setOngoing(true)

                .addAction(actionStop.build())
            // Promotes the service with the ongoing notification; on the retry pass the same id
            // replaces the earlier notification.
            startForeground(
              NOTIFICATION_ID,notifBuilder.build()
            )
        } else {
            // Below API 26 the service is not promoted here; the notification is only posted, with
            // id 0.
            val largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)
            builder = NotificationCompat.Builder(
                this
            )
                .setContentTitle(getString(R.string.recording_started_title))
                .setContentText(getString(R.string.recording_started_text))
                .setTicker(getString(R.string.recording_started_text))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setLargeIcon(largeIcon)
                .setUsesChronometer(true)
                .setWhen(System.currentTimeMillis() - (SystemClock.elapsedRealtime() - recordStartTime))
                .setOngoing(true)
            val actionStop = NotificationCompat.Action.Builder(
                R.drawable.ic_play, getString(R.string.notifications_stop), pendingStopIntent
            )

            builder.addAction(actionStop.build())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val channelId = "notify_001"
                val channel = NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            manager.notify(0, builder.build())
        }
    }
    /**
     * Clears recording first: mediaProjection.stop() below fires the onStop callback, which then
     * finds recording false and does not call this method again; the listener also starts dropping
     * images at once.
     */
    fun stopRecording() {
        recordStartTime = 0L
        recording = false
        Log.e("ScreenRecorder", "screenRecordingStop: $listener")
        // The activity's label is reset only when the holder's service reports not recording,
        // which holds here if that service is this instance; stopServer is called either way.
        if (listener != null) {
            Log.e("TestMirror", "recordingStop: " )

                    val activity = listener!!.getActivity();

                    if (!activity!!.getRecorderHolder()!!.service.recording) {
                        activity.binding.buttonStart.text = activity.getResources().getString(R.string.start_mirroring);
                    }
                    activity.stopServer()

        }
        // Tapping the finished notification delivers finishedAction back to this service.
        val finishedIntent = Intent(this, ScreenRecorder::class.java)
        finishedIntent.action = finishedAction
        val pendingFinishedIntent = PendingIntent.getService(
            this,
            0,
            finishedIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val smallIcon = Icon.createWithResource(this, R.drawable.ic_arrange_grid);
        val largeIcon = Icon.createWithResource(this, R.drawable.ic_arrange_grid);

        // The finished notification uses its own id, so removing the foreground notification right
        // after leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notifBuilder = Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.recording_finished_title))
                .setContentText(getString(R.string.recording_finished_text))
                .setContentIntent(pendingFinishedIntent)
                .setSmallIcon(smallIcon)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
            // notificationManager is assigned only in startRecording, so a stop before any start
            // posts no finished notification.
            notificationManager?.notify(
                FINISHED_NOTIFICATION_ID,
                notifBuilder.build()
            )
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            // Cancels every notification of the app, including the id 0 one posted by
            // startForegroundCapture.
            NotificationManagerCompat.from(this).cancelAll()
            stopService(Intent(this, ScreenRecorder::class.java))
        }

        // The display stops feeding the reader's surface before the reader is closed, and the
        // projection is stopped last; nulling each lets a later start rebuild all three.
        virtualDisplay?.release()
        virtualDisplay = null
        imageReader?.close()
        imageReader = null
        if (mediaProjection != null) {
            mediaProjection!!.stop()
            mediaProjection = null
        }
        // If no client is still bound, the service is then destroyed and onDestroy clears
        // instance.
        stopSelf()
    }
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        instance = this
        if (intent == null || intent.action == null) {
            if (!recording) {
                Toast.makeText(this, R.string.error_recorder_failed, Toast.LENGTH_SHORT)
                    .show()
                stopSelf()
            }
        } else if (intent.action == startAction) {
            startRecording()
        } else if (intent.action == stopAction) {
            stopRecording()
        } else if (intent.action == moreAction) {

        }

        // START_STICKY asks the system to recreate the service after it is killed, and that
        // restart arrives here with a null intent.
        return START_STICKY

    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Clears instance only if it still points here, so a newer service object stays registered.
     */
    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    /**
     * For each image, drops it while not recording or inside the frame interval, rebuilds on
     * rotation, and otherwise copies the pixels and hands them to the JPEG encoder.
     */
    private inner class ImageListener : ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader) {
            if (!recording) return

            try {
                // Reads the current imageReader field, not the reader argument; acquireLatestImage
                // discards older queued images and returns null when none is ready.
                val image = imageReader!!.acquireLatestImage() ?: return

                val now = System.currentTimeMillis()

                // Skip frame if interval hasn't passed
                if (now - lastFrameTime < minFrameIntervalMs) {
                    // Closing frees the reader slot; with only two slots an unclosed image would
                    // soon block acquisition.
                    image.close()
                    return
                }

                lastFrameTime = now // Update timestamp

                // rotation is a Surface.ROTATION_* constant, compared with lastRotation below.
                val orientation =
                    (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation

                // Rotation logic
                if (orientation != lastRotation) {
                    screenHeight = Resources.getSystem().displayMetrics.heightPixels
                    screenWidth = Resources.getSystem().displayMetrics.widthPixels
                    // The field takes the new reader before the old one, passed in as reader, is
                    // closed below, so later callbacks come from the new reader.
                    imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2)
                    imageReader!!.setOnImageAvailableListener(ImageListener(), null)
                    // A projection gives one display only; the new reader takes its place on it.
                    virtualDisplay!!.resize(screenWidth, screenHeight, resources.displayMetrics.densityDpi)
                    virtualDisplay!!.setSurface(imageReader!!.surface)
                    lastRotation = orientation
                    // The triggering frame is dropped; the first frame at the new size comes from
                    // the new reader.
                    image.close()
                    reader.close()
                    return
                }
                lastRotation = orientation

                // Extract plane data
                val planes = image.planes
                // RGBA_8888 gives a single plane with four bytes per pixel.
                val buffer = planes[0].buffer
                val pixelStride = planes[0].pixelStride
                val rowStride = planes[0].rowStride
                // Example: rowStride 4352, pixelStride 4, screenWidth 1080 gives 32 bytes, so the
                // bitmap is 1088 pixels wide.
                val rowPadding = rowStride - pixelStride * screenWidth
                // The encoder runs after the image is closed, so it gets a copy of the pixels.
                val pixels = ByteBuffer.allocate(buffer.remaining()).put(buffer).rewind() as ByteBuffer
                // Closed right after the copy, freeing the reader slot before encoding starts.
                image.close()

                // Width padded to rowStride / pixelStride pixels so each bitmap row spans exactly
                // one buffer row, since copyPixelsFromBuffer reads the bytes in sequence; the
                // padding shows as extra columns at the right edge.
                Utils.getOutputStream(screenWidth + rowPadding / pixelStride, screenHeight, pixels, object :
                    Utils.LoadImageCallback {
                    // Runs on a Dispatchers.Default worker, not the main looper, so the array is
                    // swapped under frameLock's write lock, which excludes any holder of its read
                    // lock.
                    override fun setJpegFrame(stream: ByteArrayOutputStream) {
                        val recorder = instance
                        Log.e("TAG", "setJpegFrame: ")
                        try {
                            frameLock.writeLock().lock()
                            jpegFrame = stream.toByteArray()
                        } finally {
                            frameLock.writeLock().unlock()
                        }

                        val currentDate = SimpleDateFormat("HH:mm:ss").format(Date())
                        // When the HH:mm:ss text changes, the frames counted since the previous
                        // change are logged; e.g. lastFrameCount 100 and frameCount 124 logs 24.
                        if (lastSecond != currentDate) {
                            lastSecond = currentDate
                            Log.e("TAG", "frameRate: ${frameCount - lastFrameCount}")
                            lastFrameCount = frameCount
                        }
                        frameCount++
                    }
                }
                )

            } catch (e: Exception) {
                // A failure drops only this frame; the listener stays registered for the next
                // image.
                e.printStackTrace()
            }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: ScreenRecorder? = null
        /**
         * Newest encoded JPEG, replaced whole on each frame; null until the first encode finishes
         * and left in place by stopRecording.
         */
        var jpegFrame: ByteArray? = null

        /**
         * Guards writes to jpegFrame; a different object from the private frameLock in Utils.
         */
        val frameLock = ReentrantReadWriteLock()

        private const val actionPrefix = "com.example.DroidRec"
        /**
         * Matched in onStartCommand; only startAction and stopAction lead to work there.
         */
        const val startAction = "$actionPrefix.START_RECORDING"
        const val stopAction = "$actionPrefix.STOP_RECORDING"
        const val moreAction = "$actionPrefix.MORE"
        const val finishedAction = "$actionPrefix.ACTIVITY_FINISHED_FILE"
        /**
         * Distinct ids keep the finished notification apart from the foreground one, so neither
         * replaces or removes the other.
         */
        private const val FINISHED_NOTIFICATION_ID = 7024
        private const val NOTIFICATION_ID = 7023
        private const val CHANNEL_ID = "notifications"
    }
}
