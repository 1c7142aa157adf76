/*
 * Deletes a playlist when invoked with Unit. It removes the model from the activity adapter's
 * items and notifies the adapter, launches DeletePlaylistLambda on the view model scope on the IO
 * dispatcher, then shows a success toast.
 */
package com.drarirel.casttotv.screenmirroring.screen

import androidx.lifecycle.viewModelScope
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.DeletePlaylistLambda

class DeletePlaylistAction(
    private val playlistActivity: PlaylistActivity,
    private val playlistModel: PlayListModel,
    private val position: Int
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        playlistActivity.adapter.items.remove(playlistModel)
        // The position must be the index the model had in items before removal, so the list and
        // the RecyclerView stay in step.
        playlistActivity.adapter.notifyItemRemoved(position)
        val viewModel = playlistActivity.viewModel
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = DeletePlaylistLambda(
                viewModel, playlistModel
            )
        )
        // The toast appears as soon as the job is launched, not when the deletion finishes.
        playlistActivity.toast(playlistActivity.getString(R.string.delete_playlist_success))
    }
}
