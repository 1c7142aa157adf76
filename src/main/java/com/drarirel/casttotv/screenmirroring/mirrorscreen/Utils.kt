/*
 * Encodes raw RGBA frames to JPEG on a Dispatchers.Default coroutine: getOutputStream returns at
 * once, fills a bitmap from the buffer, compresses it at quality 100, recycles it and hands the
 * stream to setJpegFrame on that worker thread.
 */
package com.drarirel.casttotv.screenmirroring.mirrorscreen

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Utils {
    interface LoadImageCallback {
        fun setJpegFrame(stream: ByteArrayOutputStream)
    }

    companion object {
        private val frameLock = ReentrantReadWriteLock()

        // Encodes the raw frame as JPEG in the background and passes the result to the callback
        fun getOutputStream(width: Int, height: Int, buffer: ByteBuffer, loadImageCallback: LoadImageCallback) {
            // Each call launches its own coroutine, so two frames may finish encoding out of
            // order.
            CoroutineScope(Dispatchers.Default).launch {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap?.copyPixelsFromBuffer(buffer)
                val stream = ByteArrayOutputStream()
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                bitmap?.recycle()
                loadImageCallback.setJpegFrame(stream)
            }
        }
    }
}
