// Stand-in for the player SDK's flag test: whether every bit of the enum value is set in the mask.
package app.whisper.util;

import org.apache.thrift.TEnum;

public final class Bits {
    public static boolean hasFlag(int mask, TEnum flag) {
        return flag != null && (mask & flag.getValue()) == flag.getValue();
    }
}
