/*
 * Binds recent, playlist and favorite entries into rows of one shared file-item layout, and picks
 * the fill logic by each item's runtime class rather than by T. onCreateViewHolder inflates the
 * layout and wires its four child views into a FileViewHolder. onBindViewHolder then sets the
 * thumbnail, the name and a date-or-duration subtitle. A tap on the row calls itemClickListener
 * with the item. A tap on the icon goes through a per-type listener class, which calls
 * itemFuncClickListener with the item and its current position; the item list and inflater come
 * from the base adapter.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.main.AudioArtLoader
import base.ImageAdapter as BaseListAdapter
import app.ui.binding.AvatarRowBinding as FileItemBinding
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.drarirel.casttotv.screenmirroring.model.RecentModel
import files.FileNameHelper
import app.util.formatFileSize
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * When an icon is tapped, itemFuncClickListener is cast to the concrete model type, so T should
 * match the class of the items actually stored in the list.
 */
class FileAdapter<T>(
    var context: Context,
    list: List<T>,
    var itemClickListener: (T) -> Unit,
    var itemFuncClickListener: (T, Int) -> Unit

) :
    BaseListAdapter(context, list) {

    /**
     * The holder cast throws ClassCastException for any other holder class. An item that is none
     * of the three model classes matches no branch, so the recycled row keeps whatever it showed
     * before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FileViewHolder
        val model = list[position]
        if (model is RecentModel) {
            holder.binding.run {
                icon.visibility = View.VISIBLE
                // Audio entries use the art from AudioArtLoader when it is non-null and fall back
                // to the ic_audio drawable otherwise; all other types let Glide load the file path
                // directly.
                if (model.type == "audio") {
                    AudioArtLoader.getAudioArt(model.path, context)?.let {
                        Glide.with(context).load(it).into(avatar)
                    } ?: avatar.setImageResource(R.drawable.ic_audio)
                } else {
                    Glide.with(context).load(model.path).into(avatar)
                }
                val fileSize =
                    File(model.path).formatFileSize()
                // Recent rows take their date from model.created, read as epoch milliseconds;
                // playlist and favorite rows use the file's lastModified instead.
                subtitle.text =
                    SimpleDateFormat("dd/MM/yyyy").format(Date(model.created)) + " - " + fileSize
                name.text = FileNameHelper.getFileName(model.path)
                // A positive duration replaces the date. Formatting the milliseconds as a UTC time
                // of day yields elapsed time with no local offset, and hours appear only from
                // 3600000 ms upward: 125000 gives 02:05 and 3725000 gives 01:02:05.
                if (model.duration > 0) {
                    subtitle.text =
                        (if (model.duration >= 3600000) SimpleDateFormat("HH:mm:ss") else SimpleDateFormat(
                            "mm:ss"
                        )).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(
                            model.duration
                        ) + " - " + fileSize
                }
                // The cast to T is unchecked, so it cannot fail here; the row click passes the
                // item unchanged.
                root.setOnClickListener { itemClickListener(model as T) }
                // The icon listener reads the holder's adapterPosition when tapped, not the
                // position it was bound at, so moves that happen after binding are reflected.
                icon.setOnClickListener(RecentItemClickListener(this@FileAdapter, model, holder))
            }
        } else if (model is ItemPlayListModel) {
            holder.binding.run {
                icon.visibility = View.VISIBLE
                if (model.type == "audio") {
                    AudioArtLoader.getAudioArt(model.path, context)?.let {
                        Glide.with(context).load(it).into(avatar)
                    } ?: avatar.setImageResource(R.drawable.ic_audio)
                } else {
                    Glide.with(context).load(model.path).into(avatar)
                }
                val fileSize =
                    File(model.path).formatFileSize()
                // Unlike the recent branch, the date here comes from the file on disk; a missing
                // file has lastModified 0, which shows the epoch date in local time.
                subtitle.text =
                    SimpleDateFormat("dd/MM/yyyy").format(Date(File(model.path).lastModified())) + " - " + fileSize
                name.text = FileNameHelper.getFileName(model.path)
                if (model.duration > 0) {
                    subtitle.text =
                        (if (model.duration >= 3600000) SimpleDateFormat("HH:mm:ss") else SimpleDateFormat(
                            "mm:ss"
                        )).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(
                            model.duration
                        ) + " - " + fileSize
                }
                root.setOnClickListener { itemClickListener(model as T) }
                icon.setOnClickListener(
                    PlayListItemClickListener(
                        this@FileAdapter,
                        model,
                        holder
                    )
                )
            }
        } else if (model is FavoriteModel) {
            // Identical to the playlist branch apart from the icon listener class.
            holder.binding.run {
                icon.visibility = View.VISIBLE
                if (model.type == "audio") {
                    AudioArtLoader.getAudioArt(model.path, context)?.let {
                        Glide.with(context).load(it).into(avatar)
                    } ?: avatar.setImageResource(R.drawable.ic_audio)
                } else {
                    Glide.with(context).load(model.path).into(avatar)
                }
                val fileSize =
                    File(model.path).formatFileSize()
                subtitle.text =
                    SimpleDateFormat("dd/MM/yyyy").format(Date(File(model.path).lastModified())) + " - " + fileSize
                name.text = FileNameHelper.getFileName(model.path)
                if (model.duration > 0) {
                    subtitle.text =
                        (if (model.duration >= 3600000) SimpleDateFormat("HH:mm:ss") else SimpleDateFormat(
                            "mm:ss"
                        )).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(
                            model.duration
                        ) + " - " + fileSize
                }
                root.setOnClickListener { itemClickListener(model as T) }
                icon.setOnClickListener(
                    FavoriteItemClickListener(
                        this@FileAdapter,
                        model,
                        holder
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent without attaching lets the row get proper layout params, while
        // RecyclerView adds the row itself.
        val view = inflater.inflate(R.layout.layout_item_file, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_more
        // Views are looked up in a fixed order, and missingId is advanced just before each lookup,
        // so the exception names the first view not found.
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_more)
        if (icon != null) {
            missingId = R.id.iv_photo
            val avatar = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.iv_photo)
            if (avatar != null) {
                missingId = R.id.tv_file_name
                val name = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_file_name)
                if (name != null) {
                    missingId = R.id.tv_time
                    val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_time)
                    if (subtitle != null) {
                        // The root view is cast to ConstraintLayout, so the layout's top element
                        // must be one.
                        val binding =
                            FileItemBinding(view as ConstraintLayout, icon, avatar, name, subtitle)
                        return FileViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the four views without searching again; its
     * viewType constant is 0.
     */
    class FileViewHolder(val binding: FileItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
}
