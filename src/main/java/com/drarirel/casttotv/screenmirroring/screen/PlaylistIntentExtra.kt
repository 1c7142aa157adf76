/*
 * Intent initializer that puts the given playlist into the intent under the key "data playlist".
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent
import com.drarirel.casttotv.screenmirroring.model.PlayListModel

class PlaylistIntentExtra(private val playlist: PlayListModel) :
    (Intent) -> Unit {
    override fun invoke(intent: Intent) {
            intent.putExtra("data playlist",playlist)
    }


}
