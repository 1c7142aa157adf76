package com.applovin.impl.privacy.a

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import base.ResultLauncher
import app.callbacks.DispatchRunnable
import com.cloud.filecloudmanager.activity.AuthAccountActivity
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.google.android.gms.tasks.OnFailureListener
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.SplashActivity
import functions.Consumer
import handlers.RequestHandler
import listeners.CompletionListener
import app.main.InAppUpdateManager
import results.ResultCallback

/** Callback for several unrelated APIs; [a] selects the behaviour, [b] is the object it acts on. */
class m_2(@JvmField val b: Any?, @JvmField val a: Int) :
    OnFailureListener, Consumer,
    ResultCallback, ActivityResultCallback<Boolean>,
    CompletionListener {
    /**
     * Only onFailure switches on a; the other callbacks ignore it and cast b to one fixed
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

    override fun onResult(result: Boolean) {
        val b = this.b as DropboxActivity
        val i = DropboxActivity.Companion
        if (result) b.showToast(b.getString(R.string.rename_success))
        else b.showToast(b.getString(R.string.rename_fails))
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
}
