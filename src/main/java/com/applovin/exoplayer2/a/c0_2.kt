package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.OnFailureListener

import app.drive.DriveViewModel

import java.io.File

import app.document.c_2

import t9.i_2

import tb.j_2

import u9.e_2

import app.utils.NotificationHelper

/**
 * Each override casts target and argument to the types its own interface needs, so an instance
 * only works for the callback it was built for; any other pair fails with ClassCastException.
 */
class c0_2(@JvmField val target: Any, @JvmField val argument: Any) : p_2.a_2<b_2>,
    OnFailureListener,
    i_2.a_2, vb.b_2.a_2<Any?> {

    override fun a(file: File) {
        with(target as e_2.b_2) {
            // Both fields are set before h runs, so h sees the new file and its u9.b_2 together.
            g = argument as u9.b_2
            f = file
            h?.run()
        }
    }

    override fun execute(): Any? {
        (target as j_2).run {
            val remoteConfigs = argument as Map<*, *>

            // Every key must be a String and every value an Int, widened to Long.
            remoteConfigs.forEach { (key, value) ->
                i.a((value as Int).toLong(), c_2.a_2.INVALID_PAYLOD, key as String)
            }
        }
        return null
    }

    /**
     * The exception is not used; the DriveViewModel handles the file from argument.
     */
    override fun onFailure(exception: Exception) {
        with(target as DriveViewModel) {
            val file = argument as com.google.api.services.drive.model.File
            NotificationHelper.getInstance(getApplication()).showFailed(true, file.name)
            handleFailure(file)
        }
    }

    override fun invoke(result: b_2) {
        a_2.H(target as b_2.a_2, argument as com.applovin.exoplayer2.c.e_2, result)
    }
}
