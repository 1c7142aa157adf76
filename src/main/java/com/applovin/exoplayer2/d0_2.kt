package com.applovin.exoplayer2

import auth.DropboxAuthHelper
import io.reactivex.rxjava3.core.SingleOnSubscribe
import storage.PrefsHelper

/** Dropbox log-out: revokes the token, forgets it, and answers true. */
object d0_2 {
    @JvmField
    val f = SingleOnSubscribe<Any> { emitter ->
        try {
            DropboxAuthHelper.client?.auth()?.tokenRevoke()
        } catch (ignored: Exception) {
        }
        PrefsHelper.prefs.edit().remove("dropbox token").apply()
        emitter.onSuccess(true)
    }
}
