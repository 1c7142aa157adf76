/*
 * An Intent callback that ignores its argument and returns Unit.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.content.Intent

object MirroringNoopIntentAction : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {}
}
