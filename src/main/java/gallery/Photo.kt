/*
 * Mutable record of one gallery image. dateAdded sets the newest-first order used by
 * DateComparator.
 */
package gallery

data class Photo(
    var id: Long = 0,
    var path: String = "",
    var bucketId: String = "",
    var bucketName: String = "",
    var isSelected: Boolean = false,
    var dateAdded: Long = 0
)
