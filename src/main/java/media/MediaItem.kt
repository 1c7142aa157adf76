package media

import com.drarirel.casttotv.screenmirroring.model.FavoriteModel
import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.drarirel.casttotv.screenmirroring.model.RecentModel
import java.io.File
import java.io.Serializable

/**
 * A favourite, recent or playlist file in the play queue; type is "TYPE_IMAGE", "TYPE_VIDEO" or
 * "TYPE_AUDIO", as buildMediaInfo takes it.
 */
data class MediaItem(val path: String, val duration: Long, val type: String) : Serializable {
    constructor(model: FavoriteModel) : this(model.path, model.duration, typeOf(model.type))
    constructor(model: RecentModel) : this(model.path, model.duration, typeOf(model.type))
    constructor(model: ItemPlayListModel) : this(model.path, model.duration, typeOf(model.type))

    val title: String get() = File(path).name
    val name: String get() = title
    val url: String get() = path
    val mimeType: String get() = type

    companion object {
        fun typeOf(type: String) = "TYPE_" + type.uppercase()
    }
}
