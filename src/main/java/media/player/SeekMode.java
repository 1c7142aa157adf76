/*
 * Wraps an int seek mode, START being 0 and CURRENT 1; PlayerClient.seek sends value as the mode
 * field.
 */
package media.player;

import java.io.Serializable;
import tn.f_2;

public final class SeekMode
    implements f_2, Serializable
{
    public static final SeekMode START = new SeekMode(0);
    public static final SeekMode CURRENT = new SeekMode(1);
    public final int value;

    public SeekMode(int paramInt)
    {
        this.value = paramInt;
    }

    @Override
    public final int getValue()
    {
        return this.value;
    }
}
