package com.applovin.exoplayer2.a

import android.os.Bundle

import callback.ResultCallback
import com.applovin.exoplayer2.l.p_2
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging

import app.dialog2.ConfirmDialog
import app.drive.DriveSession

import ub.c_2

class t_2(@JvmField val target: Any?) : p_2.a_2<b_2>,
    com.applovin.exoplayer2.e.a_2.d_2, OnFailureListener,
    ConfirmDialog.Builder.OnConfirmListener, vb.b_2.a_2<Any?>, af.a_2, OnSuccessListener<Any?> {

    override fun a(args: Bundle?) {
        (target as ye.a_2).a.a(args)
    }

    /**
     * The cached file and folder lists are cleared before sign-out.
     */
    override fun onConfirm(dialog: ConfirmDialog) {
        (target as GoogleDriverActivity).run {
            viewModel.files.value?.clear()
            folderStack.clear()
            GoogleSignIn.getClient(
                viewModel.getApplication(),
                GoogleSignInOptions.DEFAULT_SIGN_IN
            ).run {
                signOut()
                revokeAccess()
                // The shared session is cleared before the dialog and activity close.
                DriveSession.instance = null
                dialog.dismiss()
                finish()
            }
        }
    }

    override fun execute(): Any? {
        return (target as c_2).d()
    }

    override fun invoke(result: b_2) {
        a_2.r(target as b_2.a_2, result)
    }

    /**
     * A null target is ignored. Otherwise the failure is reported as false.
     */
    override fun onFailure(exception: Exception) {
        (target as ResultCallback<Boolean>?)?.run { onResult(false) }
    }

    override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val topics = result as gg.i0_2
        // Nothing happens unless messaging.f.b() is true and topics.h.a() is non-null.
        if (messaging.f.b() && topics.h.a() != null) {
            // The flag is read while holding the lock on topics. g(0L) is only called if the flag
            // was false.
            val syncing = synchronized(topics) {
                topics.g
            }
            if (!syncing) {
                topics.g(0L)
            }
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as com.applovin.exoplayer2.e.p_2).an(timeUs)
    }
}
