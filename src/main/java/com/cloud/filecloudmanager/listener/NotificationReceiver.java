package com.cloud.filecloudmanager.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import events.NotificationEvent;

import x7.e_2;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        e_2.a().b(new NotificationEvent());
    }
}
