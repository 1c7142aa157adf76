// Stand-in for the player SDK's Android log handler (set as Log2.logHandler by the platform).
package platform.core;

import android.content.Context;

public class FavoriteClickListener {
    public final Context context;

    public FavoriteClickListener(Context context) {
        this.context = context;
    }

    @Override
    public String toString() {
        return "AndroidLogHandler";
    }
}
