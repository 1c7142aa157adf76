package media.player;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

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

  /**
   * issetFlags[0] tracks position only. deviceUuid and status are absent when null.
   */
  public StatusChangedArgs() {
    this.issetFlags = new boolean[1];
  }

  public StatusChangedArgs(
      String deviceUuid,
      SimplePlayerStatus status,
      long position      ) {
    this();
    this.deviceUuid = deviceUuid;
    this.status = status;
    this.position = position;
    // Position is marked set even when it is 0.
    this.issetFlags[0] = true;
  }

  private static final TField deviceUuidField = new TField("deviceUuid", (byte) 11, (short)1);
  private static final TField statusField = new TField("status", (byte) 12, (short)2);
  private static final TField positionField = new TField("position", (byte) 10, (short)3);

  public boolean[] issetFlags;

  /**
   * Id 1 is a string, id 2 a nested SimplePlayerStatus, id 3 a long. Unmatched tags and ids go to
   * un.l_2.a. A repeated id 2 builds a fresh status that replaces the earlier one.
   */
  public void read(TProtocol iprot) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) { 
        break;
      }
      switch (schemeField.id)
      {
        case 1: // DEVICE_UUID
          if (schemeField.type == 11) {
            this.deviceUuid = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // STATUS
          if (schemeField.type == 12) {
            this.status = new SimplePlayerStatus();
            this.status.read(iprot);
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // POSITION
          if (schemeField.type == 10) {
            this.position = iprot.readI64();
            issetFlags[0] = true;
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

}
