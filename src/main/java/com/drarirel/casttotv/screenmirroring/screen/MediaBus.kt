package com.drarirel.casttotv.screenmirroring.screen

/**
 * Set when the queue remote's stop asks the screen to close once its cast dialog goes away.
 */
object MediaBus {
    var finish: Boolean = false
}
