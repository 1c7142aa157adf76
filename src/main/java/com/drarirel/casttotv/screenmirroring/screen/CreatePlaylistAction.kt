/*
 * Creates a playlist with the name the user typed. When invoked, it launches
 * CreatePlaylistCoroutine on the activity view model's scope on the IO dispatcher, passing the
 * view model, the name, a PlaylistRenameResult for the activity and the playlist model.
 */
package com.drarirel.casttotv.screenmirroring.screen

import androidx.lifecycle.viewModelScope
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import app.connectdevice.CreatePlaylistDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.CreatePlaylistCoroutine

class CreatePlaylistAction(
    private val playlistActivity: PlaylistActivity,
    private val playlistModel: PlayListModel,
    private val dialog: CreatePlaylistDialogFragment
) : (String) -> Unit {
    override fun invoke(name: String) {
        val viewModel = playlistActivity.viewModel
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = CreatePlaylistCoroutine(
                viewModel, name, PlaylistRenameResult(playlistActivity), playlistModel
            )
        )
        // The dialog closes right after launch returns, without waiting for the coroutine to
        // finish.
        dialog.dismiss()
    }
}
