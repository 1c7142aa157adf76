package com.drarirel.casttotv.screenmirroring.mirrorscreen

import java.io.BufferedOutputStream
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

/**
 * Serves the latest JPEG frame that [frames] gives to every client as an MJPEG stream
 * (multipart/x-mixed-replace), which a TV's web browser shows as live video.
 */
class MjpegServer(private val frames: () -> ByteArray?) {
    private var serverSocket: ServerSocket? = null

    val port: Int
        get() = serverSocket?.localPort ?: -1

    fun start() {
        val socket = ServerSocket(0)
        serverSocket = socket
        thread(isDaemon = true, name = "MjpegServer") {
            while (!socket.isClosed) {
                val client = try {
                    socket.accept()
                } catch (e: IOException) {
                    break
                }
                thread(isDaemon = true) { stream(client, socket) }
            }
        }
    }

    fun stop() {
        serverSocket?.close()
        serverSocket = null
    }

    private fun stream(client: Socket, server: ServerSocket) {
        try {
            client.use {
                // Every request gets the stream, so only the request head is read.
                val input = it.getInputStream().bufferedReader()
                while (!input.readLine().isNullOrEmpty()) {
                }
                val out = BufferedOutputStream(it.getOutputStream())
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: multipart/x-mixed-replace; boundary=$BOUNDARY\r\n" +
                        "Cache-Control: no-cache\r\nConnection: close\r\n\r\n").toByteArray())
                out.flush()
                var sent: ByteArray? = null
                while (!server.isClosed) {
                    val frame = frames()
                    // Each encoded frame is a new array, so a frame already sent is not sent again.
                    if (frame != null && frame !== sent) {
                        out.write("--$BOUNDARY\r\nContent-Type: image/jpeg\r\nContent-Length: ${frame.size}\r\n\r\n".toByteArray())
                        out.write(frame)
                        out.write("\r\n".toByteArray())
                        out.flush()
                        sent = frame
                    }
                    Thread.sleep(FRAME_INTERVAL_MS)
                }
            }
        } catch (e: IOException) {
            // The client went away.
        }
    }

    companion object {
        const val BOUNDARY = "frame"
        private const val FRAME_INTERVAL_MS = 1000L / 25
    }
}
