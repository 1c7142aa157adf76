/*
 * Binds Google Drive File entries from the ImageAdapter's item list into vertical file rows. Rows
 * with Drive's folder mime type get a folder icon and no info line; other files get a date and
 * short size line. Click handlers are set again on every bind and read callback and listener only
 * at click time, so both can be assigned after the rows exist. The setters of copyingFile and
 * markedFile only assign and do not refresh rows, so the dimming changes only when rows are bound
 * again.
 */
package driveadapter

import android.content.Context
import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding
import app.listener.ItemClickCallback
import base.ImageAdapter
import callback.ResultCallback
import com.drarirel.casttotv.screenmirroring.R
import com.google.api.services.drive.model.File

/**
 * The Drive folder list: a click on a row goes to [callback], its more button to [listener]. The
 * row of the file held for paste ([copyingFile], matched by id) is dimmed.
 */
class DriveAdapter(context: Context, list: List<File>) : ImageAdapter(context, list) {
    var listener: ItemClickCallback<Any>? = null
    var callback: ResultCallback<Any?>? = null
    var copyingFile: File? = null
    /**
     * markedFile has no storage of its own: reads and writes go straight to copyingFile.
     */
    var markedFile: File?
        get() = copyingFile
        set(value) {
            copyingFile = value
        }

    class ViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun clearItems() = clear()

    fun addItems(files: Collection<File>) = addAll(files)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(ItemBinding.bind(inflater.inflate(R.layout.item_file_vertical, parent, false)))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ViewHolder).binding
        /**
         * The cast assumes that every item the list holds is a Drive File.
         */
        val file = items[position] as File
        binding.textName.text = file.name
        if (file.mimeType == "application/vnd.google-apps.folder") {
            binding.imageIcon.setImageResource(R.drawable.ic_folder_default)
            binding.textInfo.visibility = View.GONE
        } else {
            binding.imageIcon.setImageResource(R.drawable.ic_file_default)
            // A missing modifiedTime or size gives an empty part, so a file with neither has a
            // blank but visible info line.
            val modified = file.modifiedTime?.let { DateFormat.getDateFormat(context).format(it.value) } ?: ""
            val size = file.getSize()?.let { "\t\t\t" + Formatter.formatShortFileSize(context, it) } ?: ""
            binding.textInfo.text = modified + size
            binding.textInfo.visibility = View.VISIBLE
        }
        binding.root.setOnClickListener { callback?.onResult(file) }
        binding.imageMore.setOnClickListener { listener?.onItemClick(file, it) }
        /**
         * Rows match by Drive id, not by object identity, so a File fetched again for the same
         * entry still dims to 0.3.
         */
        binding.root.alpha = if (copyingFile != null && copyingFile!!.id == file.id) 0.3f else 1.0f
    }
}
