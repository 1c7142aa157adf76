// Stand-in for the nlbn ad helper's attribution holder (obfuscated name): the app keeps its AppsFlyer state
// here; a = attribution on, b = the application context, c = the one holder.
package com.nlbn.ads.util;

import android.content.Context;

public final class t_2 {
    public static t_2 c;

    public boolean a;
    public Context b;
}
