package com.drarirel.casttotv.screenmirroring.screen

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Polls [value] for up to about 10 s until it is not null; between tries the main looper's clock
 * moves on, so the screens' timers (position polling) run. Returns the last value, null or not.
 */
fun <T> await(value: () -> T?): T? {
    repeat(400) {
        value()?.let { return it }
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
    }
    return value()
}

/** Half a second for the TV to take a cast or the screens to poll it, the main looper's clock moving on. */
fun settle() = repeat(20) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)) }

/** Taps [view] as a user can: it must be shown on its screen, not hidden. */
fun tap(view: android.view.View) {
    org.junit.Assert.assertTrue("${view.resources.getResourceEntryName(view.id)} is not shown", view.isShown)
    view.performClick()
}
