package lists

import java.util.Collections

/**
 * Reorders a play queue in place.
 */
object ListUtils {
    /** Moves the item at index to the front; the items before it shift back by one. */
    fun <T> moveToFirst(list: MutableList<T>, index: Int) {
        list.add(0, list.removeAt(index))
    }

    /** Rotates the queue so the item at index comes first and the others follow in their order. */
    fun <T> setCurrentIndex(list: MutableList<T>, index: Int) {
        if (index > 0) {
            Collections.rotate(list, -index)
        }
    }
}
