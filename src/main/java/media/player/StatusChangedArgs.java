/*
 * Serializable argument set for an onStatusChanged call, holding a device id, a SimplePlayerStatus
 * and a position. read fills it from a un.i_2, and issetFlags[0] records whether the position was
 * set. StatusChangedProcessor builds one, reads it, and forwards its three fields to the callback.
 */
package media.player;

import java.io.Serializable;

public final class StatusChangedArgs implements Serializable {

  /*
   * *所属设备ID
   * */
  public String deviceUuid;

  /*
   * *状态
   * */
  public SimplePlayerStatus status;

  /*
   * *位置
   * */
  public long position;

  public StatusChangedArgs() {
    this.issetFlags = new boolean[1];
  }

  /**
   * Sets issetFlags[0] even when position is 0, whereas the no-argument form leaves it false.
   */
  public StatusChangedArgs(
      String deviceUuid,
      SimplePlayerStatus status,
      long position      ) {
    this();
    this.deviceUuid = deviceUuid;
    this.status = status;
    this.position = position;
    this.issetFlags[0] = true;
  }

  private static final un.d_2 deviceUuidField = new un.d_2("deviceUuid", (byte) 11, (short)1);
  private static final un.d_2 statusField = new un.d_2("status", (byte) 12, (short)2);
  private static final un.d_2 positionField = new un.d_2("position", (byte) 10, (short)3);

  public boolean[] issetFlags;

  /**
   * Follows the same loop as SimplePlayerStatus.read. For id 2, status is replaced by a new
   * SimplePlayerStatus that reads its nested fields from the same iprot. Fields that never arrive
   * keep their defaults: null strings and status, and position 0 with its flag false.
   */
  public void read(un.i_2 iprot) throws tn.g_2 {
    un.d_2 schemeField;
    iprot.t();
    while (true)
    {
      schemeField = iprot.f();
      if (schemeField.a == 0) { 
        break;
      }
      switch (schemeField.b)
      {
        case 1: // DEVICE_UUID
          if (schemeField.a == 11) {
            this.deviceUuid = iprot.s();
          } else { 
            un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 2: // STATUS
          if (schemeField.a == 12) {
            this.status = new SimplePlayerStatus();
            this.status.read(iprot);
          } else { 
            un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 3: // POSITION
          if (schemeField.a == 10) {
            this.position = iprot.j();
            issetFlags[0] = true;
          } else { 
            un.l_2.a(iprot, schemeField.a);
          }
          break;
        default:
          un.l_2.a(iprot, schemeField.a);
      }
      iprot.g();
    }
    iprot.u();
  }

}
