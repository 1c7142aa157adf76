package media.player;

import org.apache.thrift.protocol.TField;

import java.io.Serializable;

public final class SeekArgs implements Serializable {

  public static final TField seekModeField = new TField("seekMode", (byte) 8, (short)1);
  public static final TField positionMillisecondsField = new TField("positionMilliseconds", (byte) 10, (short)2);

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

  /**
   * positionMilliseconds is in milliseconds. The no-argument constructor leaves seekMode null.
   */
  public SeekArgs(
      SeekMode seekMode,
      long positionMilliseconds      ) {
    this.seekMode = seekMode;
    this.positionMilliseconds = positionMilliseconds;
  }

}
