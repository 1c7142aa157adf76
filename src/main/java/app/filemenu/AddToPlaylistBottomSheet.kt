/*
 * Shows a bottom sheet that adds one media item to a playlist the user picks. onCreateView
 * inflates the binding; onViewCreated then turns the item into an ItemPlayListModel, fills a
 * PlaylistAdapter from the view model's playlists and wires the clicks, so the binding and the
 * adapter must exist before the observer and the listener use them. Each playlists update rebuilds
 * the list with a null header at position 0, which opens the create-playlist dialog, and asks the
 * view model to remove entries whose files are gone. Picking an existing playlist adds the item
 * unless an entry with the same path is already there.
 */
package app.filemenu

import adapter.PlaylistAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ui.binding.BottomAddToPlaylistBinding
import app.viewmodel.MainViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drarirel.casttotv.screenmirroring.R
import app.belnolor.CastBaseActivity
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.drarirel.casttotv.screenmirroring.model.PlayListModel
import com.drarirel.casttotv.screenmirroring.model.RecentModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import org.koin.android.ext.android.inject
import java.io.File

class AddToPlaylistBottomSheet<T : Any>(private val item: T) : BottomSheetDialogFragment() {
    private lateinit var binding: BottomAddToPlaylistBinding
    private val viewModel by inject<MainViewModel>()
    private lateinit var adapter: PlaylistAdapter
    /**
     * Entry that gets added; its path is the key for the duplicate check.
     */
    private lateinit var itemPlayListModel: ItemPlayListModel

    companion object {
        /**
         * Zero duration given to image entries.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Build the playlist entry from the item's type; unsupported types leave it unset
        when (item) {
            is ImageModel -> itemPlayListModel = ItemPlayListModel(item.path!!, DEFAULT_VALUE.toLong(), "image")
            is VideoModel -> itemPlayListModel = ItemPlayListModel(item.path!!, item.duration, "video")
            is AudioModel -> itemPlayListModel = ItemPlayListModel(item.path!!, item.duration, "audio")
            is RecentModel -> itemPlayListModel = ItemPlayListModel(item.path, item.duration, item.type)
            is FavoriteModel -> itemPlayListModel = ItemPlayListModel(item.path, item.duration, item.type)
            is ItemPlayListModel -> itemPlayListModel = item
        }

        // Starts empty; the playlists observer below fills the adapter.
        context?.let {
            val list = ArrayList<PlayListModel?>()
            adapter = PlaylistAdapter(requireContext(), list)
            adapter.layoutType = 1
            binding.rcvData.adapter = adapter
        }

        viewModel.playlists.observe(this) { list ->
            adapter.apply {
                // Clears first so repeated emissions don't stack old rows, then puts the null
                // header at index 0 ahead of the playlists.
                clearData()
                items.add(0, null)
                notifyItemInserted(0)
                addAll(list)
            }

            // Drop playlist entries whose files no longer exist
            for (playlist in list) {
                for (fileItem in playlist.listFile) {
                    val file = File(fileItem.path)
                    if (!file.exists()) {
                        try {
                            // A failure here is printed and the scan continues with the next
                            // entry.
                            viewModel.removeItemFromPlaylist(playlist, fileItem)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        adapter.itemClickListener = {
            if (it != null) {
                // Counts entries that share the item's path. For example, one match gives 1, which
                // shows the already-exists toast and adds nothing.
                var dem = 0
                it.listFile.forEach { item ->
                    if (item.path == this.itemPlayListModel.path) {
                        dem++
                    }
                }
                if (dem != 0) {
                    Toast.makeText(context, getString(R.string.item_exist_playlist), Toast.LENGTH_SHORT).show()
                } else {
                    viewModel.addItemToPlaylist(it, this.itemPlayListModel)
                    Toast.makeText(context, getString(R.string.add_to_playlist_success), Toast.LENGTH_SHORT).show()
                }
                // Closes the sheet whether or not the item was added.
                dismiss()
            } else {
                // The empty header item creates a new playlist first
                (context as CastBaseActivity<*>).showCreatePlaylistDialog(showMessage = false) { playlistNew ->
                    playlistNew?.let {
                        viewModel.addItemToPlaylist(it, itemPlayListModel)
                        Toast.makeText(context, getString(R.string.add_to_playlist_success), Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                }
            }
        }

        binding.ivBack.setOnClickListener { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; onViewCreated relies on the binding being set here.
        binding = BottomAddToPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }
}
