// Stand-in for the player SDK's logging facade: writes to android.util.Log; metrics are logged too.
package app.whisper.util;

import android.util.Log;

public final class Log2 {
    public static Object logHandler;

    public static final class MetricUnit {
        public enum Kind { COUNTER }
    }

    public static void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void info(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void warning(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void recordMetric(String tag, String name, MetricUnit.Kind kind, double value) {
        Log.i(tag == null ? "Metric" : tag, name + " " + kind + " " + value);
    }
}
