package media.player;

import java.io.Serializable;
import org.apache.thrift.TEnum;

/**
 * Wire codes 0 to 7. The constructor is public, so values outside this set can also be built.
 */
public final class PlayerEventType
    implements TEnum, Serializable
{
    public static final PlayerEventType ZERO = new PlayerEventType(0);
    public static final PlayerEventType ONE = new PlayerEventType(1);
    public static final PlayerEventType TWO = new PlayerEventType(2);
    public static final PlayerEventType THREE = new PlayerEventType(3);
    public static final PlayerEventType FOUR = new PlayerEventType(4);
    public static final PlayerEventType FIVE = new PlayerEventType(5);
    public static final PlayerEventType SIX = new PlayerEventType(6);
    public static final PlayerEventType SEVEN = new PlayerEventType(7);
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
