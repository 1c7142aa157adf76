/*
 * Bundles three callback roles into one object whose field b holds the target and whose field a
 * selects a branch, though only accept looks at a. As an RxJava Consumer it does one of three
 * things: it forwards a value to a ResultCallback, it clears the shared Dropbox client, or it
 * raises a Drive view model's loading flag. As a Play Services success listener it turns a
 * signed-in Google account into a Drive service, stores that service in DriveSession and moves on
 * to the Drive screen. As a Task continuation it copies a finished task's outcome into a
 * TaskCompletionSource. The type of b must match whichever interface the object is registered as,
 * or the cast throws.
 */
package com.applovin.exoplayer2.h

import android.content.Intent
import android.view.View
import callback.ResultCallback
import com.google.common.base.Preconditions
import com.cloud.filecloudmanager.activity.AuthAccountActivity
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential as AccountCredential
import app.drive.DriveSession
import app.drive.DriveViewModel
import com.google.api.services.drive.Drive
import auth.DropboxAuthHelper
import app.dropbox.DownloadViewModel
import io.reactivex.rxjava3.functions.Consumer
import com.google.api.client.json.gson.GsonFactory
import io.reactivex.rxjava3.disposables.Disposable as Subscription
import com.google.api.client.http.javanet.NetHttpTransport

class l0_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : OnSuccessListener<Any?>, Consumer<Any>, Continuation<Any?, Any?> {

    // ---- Consumer.accept ----
    override fun accept(o: Any) {
        when (a) {
            2 -> {
                // The nullable cast lets b be null, and then the value is silently dropped instead
                // of throwing.
                val callback = b as ResultCallback<Any>?
                callback?.onResult(o)
            }
            3 -> {
                val viewModel = b as DownloadViewModel
                // The client returned here is discarded, and the static field is cleared
                // afterwards, so it is null once this branch ends.
                DropboxAuthHelper.getClient(viewModel.getAppContext())
                DropboxAuthHelper.client = null
            }
            else -> {
                // The else branch covers every a other than 2 and 3.
                val viewModel = b as DriveViewModel
                // The cast throws ClassCastException for any o that is not a Disposable, before
                // the loading flag is touched.
                val subscription = o as Subscription
                viewModel.loading.setValue(true)
            }
        }
    }

    // ---- OnSuccessListener.onSuccess ----
    override fun onSuccess(o: Any?) {
        // onSuccess ignores a, so b must be an AuthAccountActivity whatever a holds.
        val activity = b as AuthAccountActivity
        val account = o as GoogleSignInAccount
        val state = AuthAccountActivity.DEFAULT_FLAG
        val set = setOf("https://www.googleapis.com/auth/drive")
        // checkArgument throws IllegalArgumentException on an empty set; the single literal scope
        // always passes.
        Preconditions.checkArgument(set.iterator().hasNext())
        val scope = "oauth2: " + set.joinToString(" ")
        val credential = AccountCredential(activity, scope)
        // If the sign-in account carries no Account, the selected name becomes null.
        credential.selectedAccountName = account.getAccount()?.name
        val builder = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
        builder.applicationName = activity.getApplication().getPackageName()
        // Drive's server stands on this machine when the setting drive.root_url (or DRIVE_ROOT_URL) names it.
        builder.rootUrl = System.getProperty("drive.root_url") ?: System.getenv("DRIVE_ROOT_URL") ?: builder.rootUrl
        val service = builder.build()
        // The first service built wins; on a later sign-in, while a session already exists, the
        // new service is thrown away.
        if (DriveSession.instance == null) {
            DriveSession.instance = DriveSession(service)
        }
        activity.startActivity(Intent(activity, GoogleDriverActivity::class.java))
        // Finishing right after the launch keeps the sign-in screen off the back stack.
        activity.finish()
    }

    // ---- Continuation.then ----
    override fun then(task: Task<Any?>): Any? {
        val source = b as TaskCompletionSource<Any?>
        // trySet calls return false rather than throwing if the source was already completed
        // elsewhere.
        if (task.isSuccessful()) {
            source.trySetResult(task.result)
        } else if (task.exception != null) {
            source.trySetException(task.exception!!)
        }
        // The continuation's own result is always null, so callers read the outcome from the
        // source, not from the returned task.
        return null
    }
}
