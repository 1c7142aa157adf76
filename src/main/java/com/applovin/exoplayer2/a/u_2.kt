package com.applovin.exoplayer2.a

import actions.ItemAction
import analytics.BlockingEventLogger
import analytics.BreadcrumbReceiver
import analytics.OriginEventLogger
import android.view.Display
import android.view.View
import callbacks.ItemClickCallback
import callbacks.ValueCallback
import clients.DropboxClients
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.m.m_2
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.drarirel.casttotv.screenmirroring.R
import connector.AnalyticsBridge
import crashanalytics.AnalyticsProxy
import crashanalytics.CrashAnalyticsListener
import dbx.RequestException
import dropbox.EntryMetadata
import functions.ValueConsumer
import inject.ComponentProvider
import inject.LazyComponent
import logging.CrashLogger
import app.cloud.ApiCallbacks
import operators.CreateSingle
import reports.QueuedReport
import rx.OnSubscribe
import rx.ResultEmitter
import app.upload2.CloudUploadViewModel
import java.util.concurrent.TimeUnit

/**
 * Callback shared by several listener types; [a] selects the behaviour of [accept].
 */
class u_2(@JvmField val b: Any, @JvmField val a: Int) :
    p_2.a_2<b_2>, m_2.b_2.a_2, ItemClickCallback, OnSubscribe,
    ValueCallback, ValueConsumer, LazyComponent.Handler, Continuation<QueuedReport, Boolean> {

    override fun onAvailable(provider: ComponentProvider) {
        val proxy = b as AnalyticsProxy
        val logger = CrashLogger.instance
        logger.debug("AnalyticsConnector now available.")
        val bridge = provider.get() as AnalyticsBridge
        val originLogger = OriginEventLogger(bridge)
        val listener = CrashAnalyticsListener()
        // The "clx" origin is tried first, and "crash" is tried only if that returns null. The
        // update warning is logged only when the fallback registration succeeds.
        var registration: AnalyticsBridge.Registration? = bridge.registerListener("clx", listener)
        if (registration == null) {
            logger.debug("Could not register AnalyticsConnectorListener with Crashlytics origin.")
            registration = bridge.registerListener("crash", listener)
            if (registration != null) {
                logger.warn(
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (registration != null) {
            logger.debug("Registered Firebase Analytics listener.")
            val breadcrumbReceiver = BreadcrumbReceiver()
            val blockingLogger = BlockingEventLogger(originLogger, 500, TimeUnit.MILLISECONDS)
            // All four fields are set while holding the proxy's lock, so code that also locks the
            // proxy sees either all of the old values or all of the new ones.
            synchronized(proxy) {
                // Handlers already held by the proxy are moved onto the new receiver before it
                // replaces the proxy's breadcrumb source.
                for (handler in proxy.breadcrumbHandlers) {
                    breadcrumbReceiver.register(handler)
                }
                listener.breadcrumbReceiver = breadcrumbReceiver
                listener.originReceiver = blockingLogger
                proxy.breadcrumbSource = breadcrumbReceiver
                proxy.eventLogger = blockingLogger
            }
        } else {
            // This is reached only when both the "clx" and "crash" registrations return null.
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun accept(o: Any?) {
        when (a) {
            // Case 5 forwards only the throwable's message, which may be null. Every other value
            // of a just turns loading on.
            5 -> (b as ApiCallbacks.LoadCallback).onFailure((o as Throwable).message)
            else -> {
                val viewModel = b as CloudUploadViewModel
                viewModel.isLoading.value = true
            }
        }
    }

    override fun onResult(o: Any?) {
        val activity = b as GoogleDriverActivity
        val success = o as Boolean
        activity.viewModel.loading.value = false
        // On failure no message is shown and the file list is not refreshed. Transfer modes other
        // than 1 and 2 refresh without a message.
        if (success) {
            if (activity.viewModel.transferMode == 1) {
                activity.showToast(activity.getString(R.string.copied_file))
            } else if (activity.viewModel.transferMode == 2) {
                activity.showToast(activity.getString(R.string.moved_file))
            }
            activity.loadCurrentFolder()
        }
        // This runs on both success and failure, so the pending transfer never outlives this
        // result.
        activity.cancelPaste()
    }

    override fun onItemClick(o: Any?, view: View) {
        val activity = b as DropboxActivity
        val metadata = o as EntryMetadata
        activity.showOptionsMenu(view, true, ItemAction(activity, metadata, 2))
    }

    override fun onSubscribe(emitter: ResultEmitter) {
        val metadata = b as EntryMetadata
        try {
            val result = DropboxClients.get().files.temporaryLink(metadata.path())
            val singleEmitter = emitter as CreateSingle.Emitter
            // A disposed emitter gets no signal. Only RequestException is caught; any other
            // exception leaves this method.
            if (!singleEmitter.isDisposed()) {
                singleEmitter.onSuccess(result.link)
            }
        } catch (e: RequestException) {
            e.printStackTrace()
            val singleEmitter = emitter as CreateSingle.Emitter
            if (!singleEmitter.isDisposed()) {
                singleEmitter.onError(e)
            }
        }
    }

    override fun then(task: Task<QueuedReport>): Boolean {
        val enqueued: Boolean
        if (task.isSuccessful) {
            val result = task.result
            val logger = CrashLogger.instance
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId())
            val file = result.reportFile()
            // The report file is deleted only after it is enqueued. A failed delete is just
            // logged, and the result is still true.
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.path, null)
            }
            enqueued = true
        } else {
            // A failed task keeps the report file and returns false.
            CrashLogger.instance.warn("Crashlytics report could not be enqueued to DataTransport", task.exception)
            enqueued = false
        }
        return enqueued
    }

    override fun invoke(o: b_2) {
        a_2.h(b as b_2.a_2, o)
    }

    override fun onDefaultDisplayChanged(display: Display) {
        m_2.a(b as m_2, display)
    }
}
