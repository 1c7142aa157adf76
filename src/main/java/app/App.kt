package app

import android.content.Context
import auth.DropboxAuthHelper

/** Readies the Dropbox client from the token that sign-in stored, before the Dropbox screen uses it. */
class App private constructor(private val context: Context) {

    fun init() {
        DropboxAuthHelper.getClient(context)
    }

    companion object {
        @JvmStatic
        fun get(context: Context): App = App(context.applicationContext)
    }
}
