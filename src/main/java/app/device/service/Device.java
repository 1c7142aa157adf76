package app.device.service;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * String fields, exInfo and routes are optional and are left out of write when null. deviceType is
 * always written, and extProtocolVersion only when setFlags[1] is set.
 */
public final class Device implements Serializable {
  public String friendlyName;
  public String uuid;
  public int deviceType;
  public ExtendedInfo exInfo;
  public Map<String,Route> routes;
  public String accountHint;
  public String familyHint;
  public String cdsId;
  public int extProtocolVersion;

  /**
   * Each descriptor's byte and short must match the type check and case id in read; change them
   * together.
   */
  public static final TField FRIENDLY_NAME_FIELD = new TField("friendlyName", (byte) 11, (short) 1);
  public static final TField UUID_FIELD = new TField("uuid", (byte) 11, (short) 2);
  public static final TField DEVICE_TYPE_FIELD = new TField("deviceType", (byte) 8, (short) 3);
  public static final TField EX_INFO_FIELD = new TField("exInfo", (byte) 12, (short) 4);
  public static final TField ROUTES_FIELD = new TField("routes", (byte) 13, (short) 5);
  public static final TField ACCOUNT_HINT_FIELD = new TField("accountHint", (byte) 11, (short) 6);
  public static final TField FAMILY_HINT_FIELD = new TField("familyHint", (byte) 11, (short) 7);
  public static final TField CDS_ID_FIELD = new TField("cdsId", (byte) 11, (short) 8);
  public static final TField EXT_PROTOCOL_VERSION_FIELD = new TField("extProtocolVersion", (byte) 8, (short) 9);
  // [0]: deviceType is set, [1]: extProtocolVersion is set
  public boolean[] setFlags;

  public Device() {
        // Both flags start false, so extProtocolVersion is neither written, compared nor hashed
        // until it is set.
        setFlags = new boolean[2];
  }

  public Device(String friendlyName, String uuid, int deviceType) {
            // Marks deviceType as set but leaves extProtocolVersion unset.
            this();
    this.friendlyName = friendlyName;
    this.uuid = uuid;
    this.deviceType = deviceType;
    this.setFlags[0] = true;
  }

  public Device(Device other) {
        // Flags are copied first so presence matches the source. Strings and map keys are shared,
        // while exInfo and each Route value are copied and the map is rebuilt.
        this.setFlags = new boolean[2];
    System.arraycopy(other.setFlags, 0, this.setFlags, 0, other.setFlags.length);
    String other_element_friendlyName = other.friendlyName;
    if (other_element_friendlyName != null) {
            this.friendlyName = other_element_friendlyName;
    }
        String other_element_uuid = other.uuid;
    if (other_element_uuid != null) {
            this.uuid = other_element_uuid;
    }
        this.deviceType = other.deviceType;
    if (other.exInfo != null) {
            this.exInfo = new ExtendedInfo(other.exInfo);
    }
    if (other.routes != null) {
      Map<String, Route> map = new HashMap<String, Route>();
      for (Map.Entry<String, Route> entry : other.routes.entrySet()) {
        String key = entry.getKey();
        Route value = entry.getValue();
        map.put(key, new Route(value));
      }
      this.routes = map;
    }
        String other_element_accountHint = other.accountHint;
    if (other_element_accountHint != null) {
            this.accountHint = other_element_accountHint;
    }
    String other_element_familyHint = other.familyHint;
    if (other_element_familyHint != null) {
            this.familyHint = other_element_familyHint;
    }
    String other_element_cdsId = other.cdsId;
    if (other_element_cdsId != null) {
            this.cdsId = other_element_cdsId;
    }
    // Copied even when setFlags[1] is clear; the value then stays out of write, matches and
    // hashCode.
    this.extProtocolVersion = other.extProtocolVersion;
  }

  public final void read(TProtocol iprot) throws TException {
    // read overwrites only fields present in the input, and the others keep their earlier values.
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) {
        break; // out of while (true)
                    }
      switch (schemeField.id) {
        case 1:
          if (schemeField.type == 11) {
                        this.friendlyName = iprot.readString();
          } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 11) {
                        this.uuid = iprot.readString();
          } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 8) {
                        this.deviceType = iprot.readI32();
            this.setFlags[0] = true;
          } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == 12) {
                        this.exInfo = new ExtendedInfo();
            this.exInfo.read(iprot);
          } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if (schemeField.type == 13) {
                        TMap map = iprot.readMapBegin();
            // Twice the count lets all entries fit before a resize at the default 0.75 load
            // factor. For example, 6 entries ask for 12, which rounds to 16 with a threshold of
            // 12. A negative product makes the constructor throw IllegalArgumentException.
            this.routes = new HashMap<String, Route>(map.size * 2);
            for (int i = 0; i < map.size; i++) {
              String key = iprot.readString();
              Route value = new Route();
              value.read(iprot);
              // A repeated key replaces the earlier route, so the map can hold fewer than map.c
              // entries.
              this.routes.put(key, value);
            }
            iprot.readMapEnd();
          } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6:
          if (schemeField.type == 11) {
                        this.accountHint = iprot.readString();
          } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7:
          if (schemeField.type == 11) {
                        this.familyHint = iprot.readString();
          } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8:
          if (schemeField.type == 11) {
                        this.cdsId = iprot.readString();
          } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 9:
          if (schemeField.type == 8) {
                        this.extProtocolVersion = iprot.readI32();
            this.setFlags[1] = true;
          } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
                    TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public final void write(TProtocol oprot) throws TException {
      oprot.writeStructBegin(new TStruct("Device"));

        if (this.friendlyName != null) {
      oprot.writeFieldBegin(FRIENDLY_NAME_FIELD);
            oprot.writeString(this.friendlyName);
      oprot.writeFieldEnd();
    }
    if (this.uuid != null) {
      oprot.writeFieldBegin(UUID_FIELD);
            oprot.writeString(this.uuid);
      oprot.writeFieldEnd();
    }
    // Written even when setFlags[0] is clear, so a device from the no-arg constructor writes
    // deviceType 0.
    oprot.writeFieldBegin(DEVICE_TYPE_FIELD);
        oprot.writeI32(this.deviceType);
    oprot.writeFieldEnd();
    if (this.exInfo != null) {
      oprot.writeFieldBegin(EX_INFO_FIELD);
            this.exInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.routes != null) {
      oprot.writeFieldBegin(ROUTES_FIELD);
            // The count comes from size() before iterating, so the map must not change during
            // write.
            oprot.writeMapBegin(new TMap((byte) 11, (byte) 12, this.routes.size()));
            for (Map.Entry<String, Route> entry : this.routes.entrySet()) {
                oprot.writeString(entry.getKey());
        entry.getValue().write(oprot);
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    if (this.accountHint != null) {
      oprot.writeFieldBegin(ACCOUNT_HINT_FIELD);
            oprot.writeString(this.accountHint);
      oprot.writeFieldEnd();
    }
    if (this.familyHint != null) {
      oprot.writeFieldBegin(FAMILY_HINT_FIELD);
            oprot.writeString(this.familyHint);
      oprot.writeFieldEnd();
    }
    if (this.cdsId != null) {
      oprot.writeFieldBegin(CDS_ID_FIELD);
            oprot.writeString(this.cdsId);
      oprot.writeFieldEnd();
    }
    // Only the flag decides, so a set value of 0 is still written.
    if (this.setFlags[1]) {
      oprot.writeFieldBegin(EXT_PROTOCOL_VERSION_FIELD);
            oprot.writeI32(this.extProtocolVersion);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public final boolean equals(Object otherObj) {
    if (otherObj == null) {
      return false;
    }
    // Only Device instances reach matches; any other type is unequal.
    if (otherObj instanceof Device) {
      return this.matches((Device) otherObj);
    }
    return false;
  }

  /**
   * A null field equals only null. exInfo is compared with isEqualTo and routes with Map.equals,
   * which relies on Route's equals.
   */
  public final boolean matches(Device other) {
    if (other == null) {
      return false;
    }
    boolean this_present_friendlyName = this.friendlyName != null;
    boolean other_present_friendlyName = other.friendlyName != null;
    if (this_present_friendlyName || other_present_friendlyName) {
      if (!(this_present_friendlyName && other_present_friendlyName)) {
        return false;
      }
      if (!this.friendlyName.equals(other.friendlyName)) {
        return false;
      }
    }
    boolean this_present_uuid = this.uuid != null;
    boolean other_present_uuid = other.uuid != null;
    if (this_present_uuid || other_present_uuid) {
      if (!(this_present_uuid && other_present_uuid)) {
        return false;
      }
      if (!this.uuid.equals(other.uuid)) {
        return false;
      }
    }
    // Compared whatever setFlags[0] holds, matching write.
    if (this.deviceType != other.deviceType) {
      return false;
    }
    boolean this_present_exInfo = this.exInfo != null;
    boolean other_present_exInfo = other.exInfo != null;
    if (this_present_exInfo || other_present_exInfo) {
      if (!(this_present_exInfo && other_present_exInfo)) {
        return false;
      }
      if (!this.exInfo.isEqualTo(other.exInfo)) {
        return false;
      }
    }
    boolean this_present_routes = this.routes != null;
    boolean other_present_routes = other.routes != null;
    if (this_present_routes || other_present_routes) {
      if (!(this_present_routes && other_present_routes)) {
        return false;
      }
      if (!this.routes.equals(other.routes)) {
        return false;
      }
    }
    boolean this_present_accountHint = this.accountHint != null;
    boolean other_present_accountHint = other.accountHint != null;
    if (this_present_accountHint || other_present_accountHint) {
      if (!(this_present_accountHint && other_present_accountHint)) {
        return false;
      }
      if (!this.accountHint.equals(other.accountHint)) {
        return false;
      }
    }
    boolean this_present_familyHint = this.familyHint != null;
    boolean other_present_familyHint = other.familyHint != null;
    if (this_present_familyHint || other_present_familyHint) {
      if (!(this_present_familyHint && other_present_familyHint)) {
        return false;
      }
      if (!this.familyHint.equals(other.familyHint)) {
        return false;
      }
    }
    boolean this_present_cdsId = this.cdsId != null;
    boolean other_present_cdsId = other.cdsId != null;
    if (this_present_cdsId || other_present_cdsId) {
      if (!(this_present_cdsId && other_present_cdsId)) {
        return false;
      }
      if (!this.cdsId.equals(other.cdsId)) {
        return false;
      }
    }
    // The flags decide, not the values: two devices with the flag clear are equal even if
    // extProtocolVersion differs. If only one flag is set, they are unequal.
    boolean this_present_extProtocolVersion = this.setFlags[1];
    boolean other_present_extProtocolVersion = other.setFlags[1];
    if (this_present_extProtocolVersion || other_present_extProtocolVersion) {
      if (!(this_present_extProtocolVersion && other_present_extProtocolVersion)) {
        return false;
      }
      if (this.extProtocolVersion != other.extProtocolVersion) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
        // Follows the same field order and presence rules as matches, so devices that match feed
        // the builder identical inputs. deviceType always counts as present.
        HashCodeBuilder builder = new HashCodeBuilder();
    boolean present_friendlyName = this.friendlyName != null;
    builder.append(present_friendlyName);
    if (present_friendlyName) {
      builder.append(this.friendlyName);
    }
    boolean present_uuid = this.uuid != null;
    builder.append(present_uuid);
    if (present_uuid) {
      builder.append(this.uuid);
    }
    boolean present_deviceType = true;
    builder.append(present_deviceType);
    if (present_deviceType) {
      builder.append(this.deviceType);
    }
    boolean present_exInfo = this.exInfo != null;
    builder.append(present_exInfo);
    if (present_exInfo) {
      builder.append(this.exInfo);
    }
    boolean present_routes = this.routes != null;
    builder.append(present_routes);
    if (present_routes) {
      builder.append(this.routes);
    }
    boolean present_accountHint = this.accountHint != null;
    builder.append(present_accountHint);
    if (present_accountHint) {
      builder.append(this.accountHint);
    }
    boolean present_familyHint = this.familyHint != null;
    builder.append(present_familyHint);
    if (present_familyHint) {
      builder.append(this.familyHint);
    }
    boolean present_cdsId = this.cdsId != null;
    builder.append(present_cdsId);
    if (present_cdsId) {
      builder.append(this.cdsId);
    }
    boolean present_extProtocolVersion = this.setFlags[1];
    builder.append(present_extProtocolVersion);
    if (present_extProtocolVersion) {
      builder.append(this.extProtocolVersion);
    }
    return builder.toHashCode();
  }

  @Override
  public final String toString() {
        // friendlyName, uuid and deviceType always appear, with "null" for absent strings. Later
        // fields appear only when present.
        StringBuffer sb = new StringBuffer("Device(");
    sb.append("friendlyName");
    sb.append(":");
        if (this.friendlyName == null) {
      sb.append("null");
    } else {
            sb.append(this.friendlyName);
    }
    sb.append(", ");
    sb.append("uuid");
    sb.append(":");
        if (this.uuid == null) {
      sb.append("null");
    } else {
            sb.append(this.uuid);
    }
    sb.append(", ");
    sb.append("deviceType");
    sb.append(":");
        sb.append(this.deviceType);
    if (this.exInfo != null) {
      sb.append(", ");
      sb.append("exInfo");
      sb.append(":");
            if (this.exInfo == null) {
        sb.append("null");
      } else {
                sb.append(this.exInfo);
      }
    }
    if (this.routes != null) {
      sb.append(", ");
      sb.append("routes");
      sb.append(":");
            if (this.routes == null) {
        sb.append("null");
      } else {
                sb.append(this.routes);
      }
    }
    if (this.accountHint != null) {
      sb.append(", ");
      sb.append("accountHint");
      sb.append(":");
            if (this.accountHint == null) {
        sb.append("null");
      } else {
                sb.append(this.accountHint);
      }
    }
    if (this.familyHint != null) {
      sb.append(", ");
      sb.append("familyHint");
      sb.append(":");
            if (this.familyHint == null) {
        sb.append("null");
      } else {
                sb.append(this.familyHint);
      }
    }
    if (this.cdsId != null) {
      sb.append(", ");
      sb.append("cdsId");
      sb.append(":");
            if (this.cdsId == null) {
        sb.append("null");
      } else {
                sb.append(this.cdsId);
      }
    }
    if (this.setFlags[1]) {
      sb.append(", ");
      sb.append("extProtocolVersion");
      sb.append(":");
            sb.append(this.extProtocolVersion);
    }
    sb.append(")");
    return sb.toString();
  }

  public final void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
    this.setFlags[0] = true;
  }

  public final void setExtProtocolVersion(int extProtocolVersion) {
    this.extProtocolVersion = extProtocolVersion;
    this.setFlags[1] = true;
  }

  /**
   * Creates the map on first use. Adding under an existing service key replaces that route.
   */
  public final void addRoute(String service, Route route) {
    if (routes == null) {
      routes = new HashMap<String, Route>();
    }
    routes.put(service, route);
  }

  public final int routeCount() {
    // Returns 0 both when no map exists and when it is empty.
    return (this.routes == null) ? 0 : this.routes.size();
  }
}
