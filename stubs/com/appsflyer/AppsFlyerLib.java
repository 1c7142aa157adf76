// Stand-in for the AppsFlyer attribution SDK: it keeps the dev key and started state it is given and sends
// nothing off this machine.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private boolean started;
    private boolean debugLog;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        started = devKey != null;
        if (debugLog) {
            Log.d("AppsFlyer", "start: " + started);
        }
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }
}
