/*
 * One object implements four callback interfaces, and each callback casts b to its own type.
 * onFailure either reports a failed sign-in on AuthAccountActivity or signals InAppUpdateManager's
 * listener. accept passes a throwable's message to an ApiCallbacks.ResultCallback,
 * onActivityResult forwards a result to a launcher's callback, and onResult toasts a rename
 * outcome on DropboxActivity. An instance can therefore serve only the callbacks whose cast
 * matches the b it was built with.
 */
package com.applovin.impl.privacy.a

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import app.base.ActivityLauncher as ResultLauncher
import com.cloud.filecloudmanager.activity.AuthAccountActivity
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.google.android.gms.tasks.OnFailureListener
import com.drarirel.casttotv.screenmirroring.R
import io.reactivex.rxjava3.functions.Consumer
import app.cloud.ApiCallbacks
import app.main.InAppUpdateManager
import callback.ResultCallback

/** Callback for several unrelated APIs; [a] selects the behaviour, [b] is the object it acts on. */
class m_2(@JvmField val b: Any?, @JvmField val a: Int) :
    OnFailureListener, Consumer<Throwable>,
    ResultCallback<Boolean>, ActivityResultCallback<Boolean?> {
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
                b.showToast(b.getString(R.string.login_fail) + e)
                // Finishing right after the toast closes the sign-in screen once the failure is
                // shown.
                b.finish()
            }
            else -> {
                val b = this.b as InAppUpdateManager
                // Any a other than 1, including 0, reaches this branch.
                b.installUpdatedListener.onUpdateDownloaded()
            }
        }
    }

    /**
     * Throwable.message is nullable, so onError may receive null.
     */
    override fun accept(t: Throwable) = (b as ApiCallbacks.ResultCallback).onError((t as Throwable).message)

    /**
     * callback is nullable; when none is set, the result is dropped.
     */
    override fun onActivityResult(backResponse: Boolean?) {
        (b as ResultLauncher<*, Boolean?>).callback?.onResult(backResponse)
    }

    override fun onResult(result: Boolean) {
        val b = this.b as DropboxActivity
        val i = DropboxActivity.Companion
        // true selects the success text and false the failure text.
        if (result) b.showToast(b.getString(R.string.rename_success))
        else b.showToast(b.getString(R.string.rename_fails))
    }
}
