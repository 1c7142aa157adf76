/*
 * Builds the cast tutorial screen with a plain Application and checks that tapping its got-it
 * button finishes the activity.
 */
package com.drarirel.casttotv.screenmirroring.screen

import android.app.Application
import android.view.View
import com.drarirel.casttotv.screenmirroring.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application keeps the app's own application class out of this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialCastActivityTest {

    @Test
    fun gotItClosesTheTutorial() {
        val activity = Robolectric.buildActivity(TutorialCastActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.button_got_it).performClick()
        assertTrue(activity.isFinishing)
    }
}
