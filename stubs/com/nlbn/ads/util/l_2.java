// Stand-in for the nlbn ad helper's ad loader implementation (obfuscated name): f marks the loader ready to
// show ads (the same flag as AdsLoader.isAdsReady).
package com.nlbn.ads.util;

public abstract class l_2 extends c_2 {
    public boolean f;
}
