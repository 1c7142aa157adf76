/*
 * Shows a queue of items of type T in a bottom sheet dialog and lets the user pick or remove
 * entries. onCreateView inflates the layout, checks the required child views and stores a binding,
 * which onViewCreated then relies on, so that order is required. onViewCreated fills the adapter
 * from the constructor list and marks pathPlaying as current. A tap on an item pushes it into the
 * matching LiveData of the shared MainViewModel and moves the highlight. A tap with a position
 * removes the entry, unless it is the last one.
 */
package app.filemenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapter.MediaQueueAdapter
import app.ui.binding.QueueSheetBinding
import app.viewmodel.MainViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import media.MediaItem
import org.koin.android.ext.android.inject

/**
 * items is the same list object the caller passed in, so removals here also change the caller's
 * list.
 */
class CastBottomSheet<T>(private var items: MutableList<T>, var pathPlaying: String) :
    BottomSheetDialogFragment() {

    val viewModel: MainViewModel by inject()
    lateinit var binding: QueueSheetBinding
    /**
     * Created lazily because requireActivity only works once the fragment is attached; it starts
     * empty and is filled in onViewCreated.
     */
    val adapter: MediaQueueAdapter<T> by lazy { MediaQueueAdapter<T>(requireActivity(), mutableListOf<T>()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_queue, container, false)
        // Every required child view is looked up; the first one missing is reported by its resource name
        var missingId = R.id.crv_top
        // Before each lookup, missingId is set to the ID about to be checked, so a null result
        // leaves that ID for the throw; if rcv_data is absent, for example, the error names
        // rcv_data.
        if (ViewBindings.findChildViewById<CardView>(view, R.id.crv_top) != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_back)
            if (ivBack != null) {
                missingId = R.id.rcv_data
                val rcvData = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_data)
                if (rcvData != null) {
                    missingId = R.id.tv_count
                    val tvCount = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_count)
                    if (tvCount != null) {
                        missingId = R.id.tv_title
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title) != null) {
                            // crv_top and tv_title are only checked for presence and are not kept
                            // in the binding.
                            val root = view as LinearLayout
                            val binding = QueueSheetBinding(root, ivBack, rcvData, tvCount)
                            this.binding = binding
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy adapter can outlive a recreated view, so it is cleared first to keep the items
        // from being added twice.
        this.adapter.clear()
        this.adapter.addAll(items)
        this.adapter.currentPath = pathPlaying
        this.binding.rcvData.adapter = this.adapter
        this.binding.tvCount.text = items.size.toString()
        this.binding.ivBack.setOnClickListener {
            dismiss()
        }

        // The item is matched by its runtime type; each LiveData is cast to MutableLiveData so its
        // value can be set. A type that matches none of the branches leaves pathPlaying unchanged
        // but still refreshes the list.
        adapter.onItemClick = { item ->
            when {
                item is ImageModel -> {
                    (viewModel.currentImage as MutableLiveData<Any?>).value = item
                    pathPlaying = item.path!!
                }
                item is VideoModel -> {
                    (viewModel.currentVideo as MutableLiveData<Any?>).value = item
                    pathPlaying = item.path!!
                }
                item is AudioModel -> {
                    (viewModel.currentAudio as MutableLiveData<Any?>).value = item
                    pathPlaying = item.path!!
                }
                item is MediaItem -> {
                    (viewModel.currentMediaItem as MutableLiveData<Any?>).value = item
                    pathPlaying = item.path
                }
            }
            adapter.currentPath = pathPlaying
            adapter.notifyDataSetChanged()
        }
        adapter.onItemPositionClick = { item, position ->
            if (items.size == 1) {
                this.dismiss()
            } else {
                // The item is removed from both lists because addAll filled the adapter's own
                // list; with 3 items the count then shows 2.
                items.remove(item)
                adapter.items.remove(item)
                adapter.notifyItemRemoved(position)
                this.binding.tvCount.text = items.size.toString()

            }
        }

    }
}
