// Stand-in for Google Mobile Ads' AdValue (the paid-event value): no ad ever fills here, so none is reported.
package com.google.android.gms.ads;

public final class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
