/*
 * Receives the favorite state as a Boolean and updates the sheet's favorite icon, label and
 * attached flag to match.
 */
package app.filemenu

import android.view.View
import com.drarirel.casttotv.screenmirroring.R

class ViewModelResultHandler(private val fragment: FileFunctionSheet<*>) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // Any value that is not a Boolean makes this cast throw.
        val result = p1 as Boolean
        fragment.binding.ivFavorite.visibility = View.VISIBLE
        fragment.attached = result
        if (result) {
            fragment.binding.tvFavorite.text = fragment.getString(R.string.remove_from_favorite)
        } else {
            fragment.binding.tvFavorite.text = fragment.getString(R.string.add_to_favorite)
        }
    }
}
