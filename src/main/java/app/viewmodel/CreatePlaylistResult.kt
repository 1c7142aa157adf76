package app.viewmodel

import com.drarirel.casttotv.screenmirroring.model.PlayListModel

class CreatePlaylistResult(
    private val callback: (PlayListModel?) -> Unit,
    private val id: Long,
    private val model: PlayListModel,
) {
    /**
     * Callers must handle a null playlist, which means the create failed.
     */
    suspend operator fun invoke() {
        // An id of -1 marks a failed insert
        callback(if (id == -1L) null else model)
    }
}
