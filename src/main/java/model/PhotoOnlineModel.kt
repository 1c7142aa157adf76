package model

/**
 * One image search result: [photo] is the preview shown in the grid, [url] the full image that is cast.
 */
data class PhotoOnlineModel(val photo: String, val url: String)
