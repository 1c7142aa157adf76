/*
 * Serializable argument holder carrying one DeviceCallback, with a public descriptor naming it cb
 * under id 1.
 */
package media.player;

import app.device.service.DeviceCallback;
import java.io.Serializable;

public final class CallbackArgs implements Serializable {

  public static final un.d_2 cbField = new un.d_2("cb", (byte) 12, (short)1);

  /*
   * 回调服务
   * */
  public DeviceCallback cb;

  public CallbackArgs() {
  }

  public CallbackArgs(
      DeviceCallback cb      ) {
    this();
    this.cb = cb;
  }

}
