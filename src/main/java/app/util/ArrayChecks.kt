package app.util

object ArrayChecks {
    /**
     * Throws NullPointerException naming the index of the first null among the first [count] elements.
     */
    fun checkNotNullElements(elements: Array<Any?>, count: Int) {
        for (index in 0 until count) {
            if (elements[index] == null) {
                throw NullPointerException("at index $index")
            }
        }
    }
}
