// Stand-in for the player SDK's Android environment: the context it runs in.
package env;

import android.content.Context;

public class AndroidEnvironment {
    public final Context context;

    public AndroidEnvironment(Context context) {
        this.context = context;
    }
}
