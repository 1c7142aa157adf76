/*
 * Orders photos newest first, because dateAdded is compared with the arguments swapped.
 */
package gallery

class DateComparator<T> : Comparator<Any> {
    override fun compare(left: Any, right: Any): Int =
        compareValues((right as Photo).dateAdded, (left as Photo).dateAdded)
}
