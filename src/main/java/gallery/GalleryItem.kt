package gallery

import java.io.File

/** An album of the photo picker: its name (the bucket's) and its folder; "ALL" names every photo. */
data class GalleryItem(val albumName: String, val albumPath: String?)

/** The album a photo sits in, as the album filter compares it. */
val Photo.albumName: String
    get() = bucketName

val Photo.albumPath: String?
    get() = File(path).parent
