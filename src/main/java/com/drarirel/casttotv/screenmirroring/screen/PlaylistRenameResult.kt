/*
 * Shows a toast after a playlist rename: the success text when renamed is true, otherwise the
 * playlist-exists message.
 */
package com.drarirel.casttotv.screenmirroring.screen

import com.drarirel.casttotv.screenmirroring.R

class PlaylistRenameResult(private val activity: PlaylistActivity) : (Boolean) -> Unit {
    override fun invoke(renamed: Boolean) {
        if (renamed) activity.toast(activity.getString(R.string.rename_successfully))
        else activity.toast(activity.getString(R.string.playlist_exist))
    }


}
