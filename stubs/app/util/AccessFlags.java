// Stand-in for the player SDK's access-mask helper: combine(levels) is the bit mask of the given access levels.
package app.util;

import org.apache.thrift.TEnum;

public final class AccessFlags {
    private AccessFlags() {
    }

    public static int combine(TEnum[] levels) {
        int mask = 0;
        for (TEnum level : levels) {
            mask |= level.getValue();
        }
        return mask;
    }
}
