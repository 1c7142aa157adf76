/*
 * Yields the view, then all its descendants depth-first if it is a ViewGroup.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

suspend fun SequenceScope<View>.allViews(view: View) {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(ViewChildrenSequence(view))
    }
}
