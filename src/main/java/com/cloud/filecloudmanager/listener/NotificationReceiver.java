/*
 * Turns every broadcast it receives into a NotificationEvent posted on the shared EventBus
 * instance, reading neither the context nor the intent.
 */
package com.cloud.filecloudmanager.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.events.NotificationEvent;

import app.events.EventBus;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        EventBus.getInstance().post(new NotificationEvent());
    }
}
