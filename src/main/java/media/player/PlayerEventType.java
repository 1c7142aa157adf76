/*
 * Wraps an int event code, and getValue from f_2 returns it; the eight constants VALUE_0 to
 * VALUE_7 hold 0 through 7. equals is not overridden, so two instances with the same value compare
 * unequal; compare getValue results instead.
 */
package media.player;

import java.io.Serializable;
import tn.f_2;

public final class PlayerEventType
    implements f_2, Serializable
{
    public static final PlayerEventType VALUE_0 = new PlayerEventType(0);
    public static final PlayerEventType VALUE_1 = new PlayerEventType(1);
    public static final PlayerEventType VALUE_2 = new PlayerEventType(2);
    public static final PlayerEventType VALUE_3 = new PlayerEventType(3);
    public static final PlayerEventType VALUE_4 = new PlayerEventType(4);
    public static final PlayerEventType VALUE_5 = new PlayerEventType(5);
    public static final PlayerEventType VALUE_6 = new PlayerEventType(6);
    public static final PlayerEventType VALUE_7 = new PlayerEventType(7);
    public final int value;

    public PlayerEventType(int paramInt)
    {
        this.value = paramInt;
    }

    @Override
    public final int getValue()
    {
        return this.value;
    }
}
