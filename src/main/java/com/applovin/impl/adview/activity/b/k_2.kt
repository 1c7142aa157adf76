/*
 * Click listener holding three untyped values plus a selector. Selector 0 passes the values and
 * the clicked view to d_2.v. Any other selector tells the playlist adapter's more-click listener
 * which item and position were tapped.
 */
package com.applovin.impl.adview.activity.b

import android.app.Activity
import android.view.View
import adapter.PlaylistAdapter
import com.applovin.impl.sdk.n_2
import com.drarirel.casttotv.screenmirroring.model.PlayListModel

/** Click listener taking three arguments; [a] chooses the handler. */
class k_2(first: Any, second: Any, third: Any, kind: Int) :
    View.OnClickListener {

    @JvmField
    val a: Int = kind

    @JvmField
    val b: Any = first

    @JvmField
    val c: Any = second

    @JvmField
    val d: Any = third

    override fun onClick(view: View?) {
        when (a) {
            0 -> {
                d_2.v(b as d_2, c as Activity, d as n_2, view)
            }

            else -> {
                val playlistAdapter = b as PlaylistAdapter
                val item = c as PlayListModel
                val holder = d as PlaylistAdapter.PlaylistViewHolder

                // The position is read from the holder at click time, so it can be
                // RecyclerView.NO_POSITION if the holder is no longer bound. Without a listener
                // the click is ignored, and view must be non-null.
                val moreClickListener = playlistAdapter.moreClickListener
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(
                        item,
                        holder.getAdapterPosition(),
                        view!!
                    )
                }
            }
        }
    }

}
