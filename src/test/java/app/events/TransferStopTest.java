/*
 * Checks that the Stop action on the transfer progress notification puts a NotificationEvent on
 * the app's EventBus. A subscriber that records each event is registered in the test and
 * unregistered afterwards, so the shared bus keeps no listener between tests.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import app.utils.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferStopTest {

    private final List<Object> received = new ArrayList<>();
    /**
     * The method reference is kept in a field because tearDown must unregister this same
     * subscriber instance.
     */
    private final EventSubscriber transfer = received::add;

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(transfer);
    }

    private Notification shown(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under NotificationHelper's fixed id from Robolectric's
        // notification manager.
        return shadowOf(manager).getNotification(NotificationHelper.NOTIFICATION_ID);
    }

    @Test
    public void stopOnTheProgressNotificationReachesTheRunningTransfer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EventBus.getInstance().register(transfer);
        NotificationHelper.getInstance(context).showProgress(true, 40, "movie.mp4");

        Notification notification = shown(context);
        assertNotNull(notification);
        assertEquals(1, notification.actions.length);
        assertEquals("Stop", notification.actions[0].title.toString());
        // Firing the action's PendingIntent and then idling the main looper lets its target run;
        // exactly one event must arrive.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertTrue(received.get(0) instanceof NotificationEvent);
    }
}
