// Stand-in for ConnectSDK's Util (not served): listeners hear answers on the main thread, as the app's callers expect.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Util {

    private Util() {
    }

    public static void runOnUI(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
