package app.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.drarirel.casttotv.screenmirroring.R
import java.io.File

object IconUtils {
    @JvmStatic
    fun isImage(path: String?): Boolean = FileTypeUtils.getMediaType(path) == "image"

    @JvmStatic
    fun isVideo(path: String?): Boolean = FileTypeUtils.getMediaType(path) == "video"

    /** Pictures and videos show a thumbnail of the file itself, other files a plain file icon. */
    @JvmStatic
    fun setIcon(view: ImageView, path: String) {
        if (isImage(path) || isVideo(path)) {
            Glide.with(view).load(File(path)).placeholder(R.drawable.ic_picture_default).into(view)
        } else {
            view.setImageResource(R.drawable.ic_file_default)
        }
    }
}
