/*
 * Forwards a row click, with the model captured at bind time, to the adapter's current
 * itemClickListener.
 */
package adapter

import android.view.View
import com.drarirel.casttotv.screenmirroring.model.ImageModel

class ImageClickListener2(private val adapter: ImageAdapter2, private val image: ImageModel) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.itemClickListener.invoke(image)
    }
}
