/*
 * Bottom sheet that lists the given videos in a RecyclerView; tapping one passes it to a
 * VideoPickHandler built with this sheet.
 */
package app.filemenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.WebMediaAdapter
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the video links a page loaded; a pick goes to [callback] through VideoPickHandler.
 */
class VideoPickerSheet(
    val videoList: MutableList<VideoModel>,
    val callback: (VideoModel) -> Unit
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires sheet_video_picker to have a RecyclerView as its root view.
        val view = inflater.inflate(R.layout.sheet_video_picker, container, false) as RecyclerView
        val pick = VideoPickHandler(this)
        view.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets a copy of videoList, so later changes to the list are not shown; a null
        // pick is dropped by let before reaching the handler.
        view.adapter = WebMediaAdapter(requireContext(), ArrayList<VideoModel?>(videoList)) { it?.let(pick) }
        return view
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
