/*
 * Runs OneTimeScheduleWorker through a real WorkManager under Robolectric and checks the
 * notification it leaves. The @Before step clears WorkManager's static instances by reflection, so
 * the test's own initialize call is not refused because of an earlier one. The test then enqueues
 * one tagged request, polls its state until it succeeds, and reads the notification posted under
 * the worker's id.
 */
package com.drarirel.casttotv.screenmirroring.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.drarirel.casttotv.screenmirroring.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plain framework Application replaces the app's own class, so none of the app's startup code
 * runs here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneTimeScheduleWorkerTest {

    /** WorkManager keeps its instance in statics that outlive an earlier test's App, which set it up; start from none. */
    @Before
    public void forgetEarlierWorkManager() throws Exception {
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            // Both fields are static, so set takes null as the object. setAccessible lets
            // reflection write them although they are not public.
            field.set(null, null);
        }
    }

    @Test
    public void reminderWorkPostsItsNotification() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Robolectric's application info names no process, so WorkManager is told which one runs its work.
        WorkManager.initialize(context, new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(OneTimeScheduleWorker.class)
                .addTag("Notification").build();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(request);

        WorkInfo.State state = null;
        // Up to 100 rounds of 50 ms, about 5 s in all. Each round runs what WorkManager posted to
        // the main looper, then gives its other threads real time. get() blocks until the work's
        // info is read.
        for (int i = 0; i < 100 && state != WorkInfo.State.SUCCEEDED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            state = workManager.getWorkInfoById(request.getId()).get().getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow returns the notification posted under that id, or null if there is none,
        // which assertNotNull rejects.
        Notification notification = shadowOf(manager).getNotification(OneTimeScheduleWorker.NOTIFICATION_ID);
        assertNotNull(notification);
        assertEquals(context.getString(R.string.notification_reminder_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
