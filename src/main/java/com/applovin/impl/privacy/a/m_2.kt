package com.applovin.impl.privacy.a

import ads.BannerAdView
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import base.ResultLauncher
import app.callbacks.DispatchRunnable
import com.applovin.exoplayer2.eventlisteners.a0_2
import com.cloud.filecloudmanager.activity.AuthAccountActivity
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.facebook.appevents.o_2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.SplashActivity
import components.DependencyKey
import components.InstanceContainer
import components.InstanceFactory
import config.ConfigFetcher
import configdata.ConfigSnapshot
import encoders.EncodingException
import functions.Consumer
import handlers.RequestHandler
import listeners.CompletionListener
import logging.TransportLog
import app.main.InAppUpdateManager
import response.ParsedResponse
import response.ResponseParser
import results.ResultCallback
import transport.HttpBackend
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** Callback for several unrelated APIs; [a] selects the behaviour, [b] is the object it acts on. */
class m_2(@JvmField val b: Any?, @JvmField val a: Int) :
    c_2.a_2,
    OnFailureListener, Consumer,
    ResultCallback, ActivityResultCallback<Boolean>,
    SuccessContinuation<Void?, Any?>,
    OnPaidEventListener, CompletionListener, InstanceFactory {
    /**
     * Only onFailure and create switch on a; the other callbacks ignore it and cast b to one fixed
     * type.
     */
    override fun onFailure(e: Exception) {
        when (a) {
            1 -> {
                val b = this.b as AuthAccountActivity
                val g: Int = AuthAccountActivity.DEFAULT_FLAG
                Log.e("Login", "handleSignInResult: $e")
                // The toast appends the exception text to the message, and the screen closes after
                // it.
                b.showToast(b.getString(R.string.login_fail) + e)
                b.finish()
            }
            else -> {
                // Failure is still reported as done, so the install listener fires whether or not
                // the update succeeded.
                val b = this.b as InAppUpdateManager
                b.installUpdatedListener.onDone()
            }
        }
    }

    /**
     * A null t fails the cast. Only the message, which may itself be null, reaches the error
     * callback.
     */
    override fun accept(t: Throwable?) = (b as RequestHandler.ErrorCallback).onError((t as Throwable).message)

    /**
     * A null callback drops the result; a null result is passed through unchanged.
     */
    override fun onActivityResult(backResponse: Boolean?) {
        (b as ResultLauncher).callback?.onReceived(backResponse)
    }

    override fun onFlowCompleted(flow: a_2) = c_2.d(b as c_2, flow)

    override fun onResult(result: Boolean) {
        val b = this.b as DropboxActivity
        val i = DropboxActivity.Companion
        if (result) b.showToast(b.getString(R.string.rename_success))
        else b.showToast(b.getString(R.string.rename_fails))
    }

    /** Posts the gzip-compressed request body and maps the HTTP status to a response. */
    @Throws(IOException::class)
    fun sendRequest(o: Any?): Any {
        val b = this.b as HttpBackend
        val request = o as HttpBackend.HttpRequest
        TransportLog.info("Making request to: %s", request.url)
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30,000 ms (30 s), while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = b.readTimeout
        connection.doOutput = true
        // Redirects are not followed. 301, 302 and 307 are returned with the Location header as
        // the new URL, so the caller decides whether to resend.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the gzip stream finishes the compressed body, and the status code is read
            // only after that.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    b.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpBackend.HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpBackend.HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpBackend.HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpBackend.HttpResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        TransportLog.info("Status Code: %d", responseCode)
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Any status other than 200 or a listed redirect returns at once with no URL and a wait of
        // 0. The body is not read.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return HttpBackend.HttpResponse(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    // Only waitMillis is kept from the parsed body.
                    val waitMillis = (ResponseParser.parse(BufferedReader(InputStreamReader(it))) as ParsedResponse).waitMillis
                    return HttpBackend.HttpResponse(responseCode, null, waitMillis)
                }
            }
        }
        val headerField = connection.getHeaderField("Location")
        return HttpBackend.HttpResponse(responseCode, URL(headerField), 0L)
    }

    override fun then(o: Void?): Task<Any?> {
        // whenAllComplete waits for both the fetched and the active store tasks whether they
        // succeed or fail. The continuation then runs on the fetcher's executor.
        return (b as ConfigFetcher).let { b ->
            b.fetchedStore.get().let { task ->
                b.activeStore.get().let { task1: Task<ConfigSnapshot> ->
                    Tasks.whenAllComplete(task, task1)
                        .continueWithTask(b.executor, a0_2(b, task, task1))
                }
            }
        }
    }

    override fun onPaidEvent(value: AdValue) {
        val b = this.b as BannerAdView.BannerAdListener
        // Throws if the banner's adView is null when the paid event arrives.
        o_2.c(b.outer.context, value, b.outer.adView!!.adUnitId, 1)
    }

    override fun onCompleted() {
        val b = this.b as SplashActivity
        val d = SplashActivity.DEFAULT_VALUE
        com.nlbn.ads.util.i_2.g(b).let {
            if (!it.c())
                it.i()
            it.h(b, DispatchRunnable(b, 13))
        }
    }

    override fun create(container: InstanceContainer): Any? {
        return when (a) {
            // With a equal to 0 the factory returns b itself; any other a builds the instance from
            // the container.
            0 -> b
            else -> FirebaseMessagingRegistrar.a(b as DependencyKey, container)
        }
    }

}
