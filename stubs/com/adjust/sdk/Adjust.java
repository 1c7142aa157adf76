// Stand-in for the Adjust attribution SDK: tracked ad revenue goes nowhere (a debug log line only).
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.d("Adjust", "ad revenue " + adRevenue.source + " " + adRevenue.adRevenueNetwork + " " + adRevenue.adRevenueUnit
                + ": " + adRevenue.revenue + " " + adRevenue.currency);
    }
}
