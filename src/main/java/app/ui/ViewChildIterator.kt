/*
 * Steps through a ViewGroup's direct children by index. remove deletes the child that next last
 * returned and moves the index back, so the following child is not skipped.
 */
package app.ui

import android.view.View
import android.view.ViewGroup

class ViewChildIterator(private val group: ViewGroup): MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount
    override fun next(): View {
        val child = group.getChildAt(index++)
        if (child != null) {
            return child
        } else {
            // A null child inside the count ends iteration with this exception.
            throw IndexOutOfBoundsException()
        }
    }

    override fun remove() {
        group.removeViewAt(--index)
    }
}
