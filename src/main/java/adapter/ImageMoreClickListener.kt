/*
 * Sends a tap on an image row's more icon to itemMoreClickListener, with the row's position read
 * at click time.
 */
package adapter

import android.view.View
import com.drarirel.casttotv.screenmirroring.model.ImageModel

class ImageMoreClickListener(
    private val adapter: ImageAdapter,
    private val model: ImageModel,
    private val holder: ImageAdapter.ImageViewHolder,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        adapter.itemMoreClickListener(model, holder.adapterPosition)
    }
}
