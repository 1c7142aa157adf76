/*
 * Shows a bottom sheet of actions for one media item, filling a thumbnail, a name and a duration
 * line according to the item's concrete model class. onCreateView inflates the layout and builds
 * the binding from required child views, and onViewCreated then reads that binding, so the two
 * must run in that order. The item's path goes to the injected view model to ask whether it is a
 * favorite, and the answer sets the attached flag and the favorite button label. Each action row
 * reports one FileAction to the listener and then dismisses the sheet.
 */
package app.filemenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.AudioModel
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.model.ImageModel
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.drarirel.casttotv.screenmirroring.model.RecentModel
import com.drarirel.casttotv.screenmirroring.model.VideoModel
import callbacks.ActionCallback
import app.main.AudioArtLoader
import app.main.TimeFormatter
import app.ui.binding.FileFunctionBinding
import files.FileNameHelper
import app.viewmodel.MainViewModel
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * T is unconstrained and onViewCreated branches on the item's runtime class. An item of any other
 * class gets no name, info or thumbnail, and a null path is sent to the favorite check.
 */
class FileFunctionSheet<T>(
    private var item: T, var listener: ActionCallback
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and read from onViewCreated onward; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FileFunctionBinding

    /**
     * Koin resolves this lazily on first use, which here is the favorite check in onViewCreated.
     */
    private val viewModel: MainViewModel by inject()

    /**
     * Set by the favorite-check callback: true when the item's path is reported as a favorite,
     * false otherwise, and false until that callback runs.
     */
    var attached = false

    /**
     * Read-only access to listener; the declared type is nullable, but the getter returns the
     * non-null listener.
     */
    val actionListener: ActionCallback?
        get() = listener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment itself attaches the returned view to its
        // container.
        val root = inflater.inflate(R.layout.bottom_sheet_file_function, container, false)

        // Every child view is required; the first missing one aborts with its resource name
        fun <V : View> findRequired(id: Int): V = ViewBindings.findChildViewById<V>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Arguments are positional, so their order must match FileFunctionBinding's constructor.
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        binding = FileFunctionBinding(
            root as LinearLayout,
            findRequired<LinearLayout>(R.id.func_add_to_favorite),
            findRequired<LinearLayout>(R.id.func_add_to_playlist),
            findRequired<LinearLayout>(R.id.func_cast),
            findRequired<LinearLayout>(R.id.func_delete),
            findRequired<LinearLayout>(R.id.func_delete_from_playlist),
            findRequired<LinearLayout>(R.id.func_delete_from_recent),
            findRequired<LinearLayout>(R.id.func_play_on_phone),
            findRequired<RoundedImageView>(R.id.ic_thumb),
            findRequired<AppCompatTextView>(R.id.tv_add_favorite),
            findRequired<AppCompatTextView>(R.id.tv_info),
            findRequired<AppCompatTextView>(R.id.tv_name)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copying the mutable property into a local lets each branch smart-cast it. The when
        // yields the item's path for the favorite check, or null for an unrecognised class.
        val filePath = when (val item = item) {
            is VideoModel -> {
                Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                binding.tvName.text = item.name

                // Durations are milliseconds formatted as a UTC time of day, so no zone offset
                // shifts them. For example, 3,725,000 gives 01:02:05 and 125,000 gives 02:05; the
                // hour field appears only from 3,600,000 up.
                binding.tvInfo.text = if (item.duration >= 3600000) {
                    SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(item.duration)
                } else {
                    SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(item.duration)
                }
                item.path
            }

            is AudioModel -> {
                // Loads the audio art for the path and shows the bundled audio icon as a thumbnail
                // while it loads. The path must be non-null, or the !! throws.
                Glide.with(requireContext()).load(
                    AudioArtLoader.getAudioArt(
                        item.path!!, requireContext()
                    )
                ).thumbnail(
                    Glide.with(requireContext()).load(
                        R.drawable.ic_audio
                    )
                ).into(binding.icThumb)

                binding.tvName.text = item.songName
                binding.tvInfo.text = TimeFormatter.formatDuration(item.duration)
                item.path
            }

            is ImageModel -> {
                Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                binding.tvName.text = item.name

                // Images get no duration line, and their play-on-phone and add-to-playlist rows
                // are hidden.
                binding.funcPlayOnPhone.visibility = View.GONE
                binding.funcAddToPlaylist.visibility = View.GONE
                item.path
            }

            is ItemPlayListModel -> {
                // The name comes from the path. Only the types "video", "audio" and "image" set a
                // thumbnail; any other type string leaves the thumbnail and info unset, as in the
                // recent and favorite branches.
                binding.tvName.text = FileNameHelper.getFileName(item.path)

                when (item.type) {
                    "video" -> {
                        Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                        binding.tvInfo.text = if (item.duration >= 3600000) {
                            SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(item.duration)
                        } else {
                            SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(item.duration)
                        }
                    }

                    "audio" -> {
                        Glide.with(requireContext()).load(
                            AudioArtLoader.getAudioArt(
                                item.path, requireContext()
                            )
                        ).into(binding.icThumb)
                        binding.tvInfo.text = TimeFormatter.formatDuration(item.duration)
                    }

                    "image" -> {
                        Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                        binding.funcPlayOnPhone.visibility = View.GONE
                        binding.funcAddToPlaylist.visibility = View.GONE
                    }
                }

                // For a playlist entry, the sheet offers removal from the playlist in place of
                // deleting the file.
                binding.funcDeleteFromPlaylist.visibility = View.VISIBLE
                binding.funcDelete.visibility = View.GONE
                item.path
            }

            is RecentModel -> {
                binding.tvName.text = FileNameHelper.getFileName(item.path)

                when (item.type) {
                    "video" -> {
                        Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                        binding.tvInfo.text = if (item.duration >= 3600000) {
                            SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(item.duration)
                        } else {
                            SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(item.duration)
                        }
                    }

                    "audio" -> {
                        Glide.with(requireContext()).load(
                            AudioArtLoader.getAudioArt(
                                item.path, requireContext()
                            )
                        ).into(binding.icThumb)
                        binding.tvInfo.text = TimeFormatter.formatDuration(item.duration)
                    }

                    "image" -> {
                        Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                        binding.funcPlayOnPhone.visibility = View.GONE
                        binding.funcAddToPlaylist.visibility = View.GONE
                    }
                }

                // Likewise, a recent entry offers removal from the recent list in place of file
                // deletion.
                binding.funcDeleteFromRecent.visibility = View.VISIBLE
                binding.funcDelete.visibility = View.GONE
                item.path
            }

            is FavoriteModel -> {
                binding.tvName.text = FileNameHelper.getFileName(item.path)

                when (item.type) {
                    "video" -> {
                        Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                        binding.tvInfo.text = if (item.duration >= 3600000) {
                            SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(item.duration)
                        } else {
                            SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(item.duration)
                        }
                    }

                    "audio" -> {
                        Glide.with(requireContext()).load(
                            AudioArtLoader.getAudioArt(
                                item.path, requireContext()
                            )
                        ).into(binding.icThumb)
                        binding.tvInfo.text = TimeFormatter.formatDuration(item.duration)
                    }

                    "image" -> {
                        Glide.with(requireContext()).load(item.path).into(binding.icThumb)
                        binding.funcPlayOnPhone.visibility = View.GONE
                        binding.funcAddToPlaylist.visibility = View.GONE
                    }
                }
                // Favorites hide file deletion but add no extra row; removal goes through the
                // favorite toggle, whose label the check below sets.
                binding.funcDelete.visibility = View.GONE
                item.path
            }

            else -> null
        }

        // The label switches to remove_favorite only when the callback reports true. The favorite
        // click handler later reads that label to choose its action.
        viewModel.checkIsFavorite(filePath) { isFavorite ->
            attached = isFavorite
            if (isFavorite) {
                binding.tvAddFavorite.text = getString(R.string.remove_favorite)
            }
        }

        // Every row reports exactly one FileAction to the listener and then dismisses the sheet.
        // Rows hidden above cannot be clicked, so their actions are never sent.
        binding.apply {
            funcCast.setOnClickListener {
                listener.invoke(FileAction.CAST)
                dismiss()
            }

            funcPlayOnPhone.setOnClickListener {
                listener.invoke(FileAction.PLAY_ON_PHONE)
                dismiss()
            }

            funcAddToFavorite.setOnClickListener {
                // The label text is the only state consulted here. It gives REMOVE_FAVORITE after
                // a positive favorite check, and ADD_FAVORITE otherwise, including when the check
                // has not answered yet.
                val action = if (tvAddFavorite.text == requireContext().getString(R.string.remove_favorite)) {
                    FileAction.REMOVE_FAVORITE
                } else {
                    FileAction.ADD_FAVORITE
                }

                listener.invoke(action)
                dismiss()
            }

            funcAddToPlaylist.setOnClickListener {
                listener.invoke(FileAction.ADD_PLAYLIST)
                dismiss()
            }

            funcDelete.setOnClickListener {
                listener.invoke(FileAction.DELETE)
                dismiss()
            }

            funcDeleteFromPlaylist.setOnClickListener {
                listener.invoke(FileAction.DELETE_FROM_PLAYLIST)
                dismiss()
            }

            funcDeleteFromRecent.setOnClickListener {
                listener.invoke(FileAction.DELETE_FROM_RECENT)
                dismiss()
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
