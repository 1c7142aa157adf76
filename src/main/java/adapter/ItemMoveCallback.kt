/*
 * Lets a RecyclerView backed by an ImageAdapter reorder its rows by dragging up or down. Each drag
 * step swaps the two entries in the adapter's list and reports the move to the adapter. After
 * ItemTouchHelper has moved the row, the optional dragListener runs. Swiping left or right is
 * enabled, but it only rebinds the swiped row, so the row comes back instead of being removed.
 */
package adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import base.ImageAdapter

class ItemMoveCallback(var adapter: ImageAdapter) :
    ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    ) {

    /**
     * Runs once for every completed move step, from onMoved; when null, a move does nothing extra.
     */
    var dragListener: (() -> Unit)? = null

    interface DragListener

    // called when an item is moved by drag-n-drop
    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true tells ItemTouchHelper that the move was accepted, and it is this
        // acceptance that leads it to call onMoved.
        swapItems(source, target)
        return true
    }

    // called when an item is swiped away by right or left
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Rebinding the same position makes the swiped row reappear in place; no entry is taken
        // out of the list.
        adapter.notifyItemChanged(viewHolder.adapterPosition)
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)

        // restart the activity's delayed update after each move
        val dragListener = this.dragListener
        if (dragListener != null) {
            dragListener()
        }
    }

    private fun swapItems( viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // Only these two entries trade places; if the positions are not adjacent, the entries
        // between them keep their positions, unlike a remove-then-insert.
        Collections.swap(adapter.list, from, to)
        adapter.notifyItemMoved(from, to)
    }

}
