package app.ui

// Depth-first iterator: descends into the iterator that transform returns for an element
// and climbs back up once the current level is exhausted.
class DeepIterator<T>(
        private var current: Iterator<T>,
        private val transform: (T) -> Iterator<T>?
): Iterator<T> {
    /**
     * A stack of parent iterators; last() is the level to resume after the current one runs out.
     */
    private val queue = ArrayList<Iterator<T>>()
    override fun next(): T {
        val result = current.next()
        val next = transform(result)
        // Exhausted levels are popped now, because hasNext only checks current.
        if (next == null || !next.hasNext()) {
            while (!current.hasNext() && queue.isNotEmpty()) {
                current = queue.last()
                queue.removeLast()
            }
        } else {
            // The parent is saved before descending so it resumes after this element's subtree.
            queue.add(current)
            current = next
        }
        return result
    }

    override fun hasNext(): Boolean = current.hasNext()
}
