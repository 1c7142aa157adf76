package listeners

import android.net.Uri
import android.view.View
import com.drarirel.casttotv.screenmirroring.screen.PhotoOnlineActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.PhotoOnlineModel
import org.json.JSONArray
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches one page (the activity's offset and page size) of the image search for [query]; the first page replaces
 * the grid, later pages are appended. A short page ends paging; no result at all shows the empty view.
 * The search service's address: system property image_search.base_url, else the environment variable
 * IMAGE_SEARCH_BASE_URL.
 */
class SearchImageCoroutine(
    private val query: String,
    private val activity: PhotoOnlineActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val offset = activity.offset
        val count = activity.pageSize
        val photos = withContext(Dispatchers.IO) {
            try {
                search(offset, count)
            } catch (e: IOException) {
                emptyList()
            }
        }
        activity.showProgress(false)
        if (offset == 0) activity.adapter.setData(photos) else activity.adapter.addAll(photos)
        activity.hasMore = photos.size >= count
        val empty = activity.adapter.items.isEmpty()
        activity.binding.ivNoFile.visibility = if (empty) View.VISIBLE else View.INVISIBLE
        activity.binding.rcvData.visibility = if (empty) View.INVISIBLE else View.VISIBLE
    }

    private fun search(offset: Int, count: Int): List<PhotoOnlineModel> {
        val base = System.getProperty("image_search.base_url") ?: System.getenv("IMAGE_SEARCH_BASE_URL")
            ?: throw IOException("no image search service set")
        val url = URL(base.trimEnd('/') + "/search?q=" + Uri.encode(query) + "&offset=" + offset + "&count=" + count)
        val connection = url.openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != 200) throw IOException("image search: HTTP " + connection.responseCode)
            val array = JSONArray(connection.inputStream.bufferedReader().use { it.readText() })
            return (0 until array.length()).map {
                val item = array.getJSONObject(it)
                PhotoOnlineModel(item.getString("photo"), item.getString("url"))
            }
        } finally {
            connection.disconnect()
        }
    }
}
