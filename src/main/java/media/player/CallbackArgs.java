package media.player;

import org.apache.thrift.protocol.TField;

import app.device.service.DeviceCallback;
import java.io.Serializable;

public final class CallbackArgs implements Serializable {

  /**
   * Field id 1 with tag 12, the same tag StatusChangedArgs reads as a nested record.
   */
  public static final TField cbField = new TField("cb", (byte) 12, (short)1);

  /*
   * 回调服务
   * */
  public DeviceCallback callback;

  public CallbackArgs() {
  }

  public CallbackArgs(
      DeviceCallback cb      ) {
    this();
    this.callback = cb;
  }

}
