// Stand-in for the setting (obfuscated name) that the nlbn ad helper's Application base asks its subclass for
// through c(); the app answers with h.
package com.applovin.exoplayer2;

public final class g0_2 {
    public static final g0_2 h = new g0_2();

    private g0_2() {
    }
}
