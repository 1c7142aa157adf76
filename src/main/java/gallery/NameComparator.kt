/*
 * Orders FileItems by name. A non-empty name is compared by its FileNameHelper.sortKey, and the
 * raw name is used when the name is empty or sortKey returns null.
 */
package gallery

import files.FileNameHelper

class NameComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val name1 = (o1 as FileItem).name
        val first1 = name1.firstOrNull()
        val name1Cleaned = if (first1 != null) FileNameHelper.sortKey(name1) ?: name1 else name1

        val name2 = (o2 as FileItem).name
        val first2 = name2.firstOrNull()
        val name2Cleaned = if (first2 != null) FileNameHelper.sortKey(name2) ?: name2 else name2


        return compareValues(name1Cleaned, name2Cleaned)
    }

}
