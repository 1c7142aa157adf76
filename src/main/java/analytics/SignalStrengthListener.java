/*
 * Forwards signal strength changes to SessionManager2.reportSignalStrength, throttled by a
 * wall-clock time kept per listener.
 */
package analytics;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public final class SignalStrengthListener extends PhoneStateListener {

    public long lastReportTime;
    public final SessionManager2 owner;

    public SignalStrengthListener(SessionManager2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        final long now = System.currentTimeMillis();
        // Report at most once per hour.
        if (now - lastReportTime > 3600000L) {
            lastReportTime = now;
            SessionManager2.reportSignalStrength(this.owner, signalStrength);
        }
    }
}
