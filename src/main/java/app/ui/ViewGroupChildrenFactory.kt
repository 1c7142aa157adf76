/*
 * Gives DeepIterator a child iterator for each ViewGroup, and null for other views, which stops
 * descent there.
 */
package app.ui

import android.view.View
import android.view.ViewGroup

object ViewGroupChildrenFactory: (View) -> ViewChildIterator? {
    override fun invoke(view: View): ViewChildIterator? {
        return if (view is ViewGroup) ViewChildIterator(view) else null
    }
}
