/*
 * Lazily yields every descendant of group depth-first, without group itself.
 */
package app.ui

import android.view.View
import android.view.ViewGroup

class ViewChildrenSequence(val group: ViewGroup): Sequence<View> {

    override fun iterator(): Iterator<View> = DeepIterator(ViewChildIterator(group), ViewGroupChildrenFactory)
}
