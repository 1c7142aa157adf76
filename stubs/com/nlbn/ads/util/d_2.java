// Stand-in for the nlbn ad helper's Application base (obfuscated name) that App extends. It starts the
// app-open ad manager with the unit id that the app answers in g(); the app's other hooks are its own.
package com.nlbn.ads.util;

import android.app.Application;

import com.applovin.exoplayer2.g0_2;

public abstract class d_2 extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        f_2.j().init(this, g());
    }

    public abstract void a();

    public abstract void b();

    public abstract g0_2 c();

    public abstract String d();

    public abstract void e();

    public abstract void f();

    public abstract String g();
}
