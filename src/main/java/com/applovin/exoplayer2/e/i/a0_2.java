package com.applovin.exoplayer2.e.i;

import app.cloud.ApiCallbacks;

/**
 * The load callback for a reload that reports nothing.
 */
public final class a0_2 implements ApiCallbacks.LoadCallback {

    public static final a0_2 d = new a0_2();

    @Override
    public void onFailure(String message) {
    }
}
