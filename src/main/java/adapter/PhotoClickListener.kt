/*
 * Passes the bound photo to the adapter's onPhotoClick when tapped, and does nothing while that
 * callback is null.
 */
package adapter

import android.view.View
import model.PhotoOnlineModel

class PhotoClickListener(val owner: PhotoOnlineAdapter, val photo: PhotoOnlineModel) :
    View.OnClickListener {

    override fun onClick(view: View) {
        owner.onPhotoClick?.invoke(photo)
    }
}
