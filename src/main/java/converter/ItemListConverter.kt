package converter

import com.drarirel.casttotv.screenmirroring.model.ItemPlayListModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads `playlist.list_file`, the JSON list that MediaDaoImpl writes with Gson.
 */
class ItemListConverter {
    fun fromJsonToMutableList(json: String?): MutableList<ItemPlayListModel?>? {
        if (json == null) return null
        return Gson().fromJson(json, object : TypeToken<MutableList<ItemPlayListModel?>>() {}.type)
    }
}
