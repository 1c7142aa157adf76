// Stand-in for the nlbn ad helper's test-purchase switch (obfuscated name): a = buy the store's test product
// instead of the real one; off unless set.
package com.nlbn.ads.util;

public final class v_2 {
    public static boolean a;

    private v_2() {
    }
}
