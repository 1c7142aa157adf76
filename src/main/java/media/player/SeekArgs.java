/*
 * Serializable argument pair of a SeekMode and a position in milliseconds, with descriptor ids 1
 * and 2. The no-argument constructor leaves seekMode null and the position at 0.
 */
package media.player;

import java.io.Serializable;

public final class SeekArgs implements Serializable {

  public static final un.d_2 seekModeField = new un.d_2("seekMode", (byte) 8, (short)1);
  public static final un.d_2 positionMillisecondsField = new un.d_2("positionMilliseconds", (byte) 10, (short)2);

  /*
   * 定位模式
   * */
  public SeekMode seekMode;

  /*
   * 位置（毫秒）
   * */
  public long positionMilliseconds;

  public SeekArgs() {
  }

  public SeekArgs(
      SeekMode seekMode,
      long positionMilliseconds      ) {
    this.seekMode = seekMode;
    this.positionMilliseconds = positionMilliseconds;
  }

}
