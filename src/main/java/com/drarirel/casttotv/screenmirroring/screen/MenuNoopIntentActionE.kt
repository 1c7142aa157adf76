/*
 * Takes an Intent as a function and does nothing with it.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent

object MenuNoopIntentActionE : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {}
}
