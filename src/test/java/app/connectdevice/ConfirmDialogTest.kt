/*
 * Checks under Robolectric that the confirm dialog's yes button runs its accept action and no runs
 * its cancel action. Each loop pass shows a fresh dialog and clicks one button, so answers gets
 * one entry per pass in button order.
 */
package app.connectdevice

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drarirel.casttotv.screenmirroring.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmDialogTest {
    @Test
    fun yesAcceptsAndNoCancels() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val answers = mutableListOf<String>()
        for (button in listOf(R.id.btn_yes, R.id.btn_no)) {
            // The first lambda is the cancel action and the second the accept action, as the
            // expected list shows: yes, clicked first, yields accept.
            val dialog = ConfirmDialog(activity, { answers.add("cancel") }, { answers.add("accept") })
            dialog.show()
            // Runs any work show() posted to the main thread before the button is looked up and
            // clicked.
            shadowOf(Looper.getMainLooper()).idle()
            dialog.findViewById<View>(button).performClick()
        }
        assertEquals(listOf("accept", "cancel"), answers)
    }
}
