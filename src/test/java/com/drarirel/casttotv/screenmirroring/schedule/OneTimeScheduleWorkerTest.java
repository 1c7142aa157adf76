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

import com.drarirel.casttotv.screenmirroring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneTimeScheduleWorkerTest {

    @Test
    public void reminderWorkPostsItsNotification() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WorkManager.initialize(context, new Configuration.Builder().build());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(OneTimeScheduleWorker.class)
                .addTag("Notification").build();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(request);

        WorkInfo.State state = null;
        for (int i = 0; i < 100 && state != WorkInfo.State.SUCCEEDED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            state = workManager.getWorkInfoById(request.getId()).get().getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(OneTimeScheduleWorker.NOTIFICATION_ID);
        assertNotNull(notification);
        assertEquals(context.getString(R.string.notification_reminder_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
