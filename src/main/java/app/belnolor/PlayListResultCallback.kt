/*
 * Receives the untyped result of creating a playlist, casts it to PlayListModel?, and forwards it
 * to onResult before any toast. When showMessage is true, null toasts that the playlist exists and
 * non-null toasts success. A non-null value of another type throws ClassCastException.
 */
package app.belnolor

import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.PlayListModel

internal class PlayListResultCallback(
    private val onResult: ((PlayListModel?) -> Unit)?,
    private val showMessage: Boolean,
    private val activity: CastBaseActivity<*>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = p1 as PlayListModel?
        onResult?.invoke(result)
        if (showMessage) {
            if (result == null)
                activity.toast(activity.getString(R.string.playlist_exist))
            else
                activity.toast(activity.getString(R.string.create_playlist_success))
        }
    }
}
