package app.listener

import android.view.View

/** Gets a list row's item and the view clicked in that row. */
fun interface ItemClickCallback<T> {
    fun onItemClick(item: T, view: View)
}
