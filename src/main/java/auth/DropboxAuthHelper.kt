package auth

import android.content.Context
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.android.Auth
import com.dropbox.core.v2.DbxClientV2
import dropboxstandin.LoopbackRequestor
import storage.PrefsHelper

/** Keeps the Dropbox token under "dropbox token" and the client made from it. */
class DropboxAuthHelper private constructor(val context: Context) {

    /** Stores the token that Dropbox's sign-in screen handed back; nothing when it gave none. */
    fun saveAccessToken() {
        val token = Auth.getOAuth2Token() ?: return
        PrefsHelper.prefs.edit().putString("dropbox token", token).apply()
    }

    companion object {
        @JvmField
        var client: DbxClientV2? = null

        @JvmStatic
        fun getInstance(context: Context): DropboxAuthHelper = DropboxAuthHelper(context)

        @JvmStatic
        fun getClient(context: Context): DbxClientV2? {
            if (client == null) {
                val token = PrefsHelper.prefs.getString("dropbox token", "")
                if (!token.isNullOrEmpty()) {
                    // The setting dropbox.host (host:port on this machine) points the client at the stand-in server.
                    val host = System.getProperty("dropbox.host") ?: System.getenv("DROPBOX_HOST")
                    client = if (host.isNullOrEmpty()) DbxClientV2(DbxRequestConfig(context.packageName), token)
                    else DbxClientV2(
                        DbxRequestConfig.newBuilder(context.packageName).withHttpRequestor(LoopbackRequestor(host)).build(),
                        token, host.substringBefore(':').let { DbxHost(it, it, it, it) }
                    )
                }
            }
            return client
        }
    }
}
