/*
 * Describes a device by name, identifier, numeric type, optional extended info, a map of named
 * routes, three optional strings and an optional protocol version, and moves it to and from a
 * protocol stream. Reference fields count as present when non-null. setFlags records whether each
 * int field was assigned, but only the flag for extProtocolVersion decides whether that value is
 * written, compared, hashed or printed; deviceType always is. The copy constructor gives the copy
 * its own ExtendedInfo, route map and Route objects.
 */
package app.device.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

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

  public static final un.d_2 FRIENDLY_NAME_FIELD = new un.d_2("friendlyName", (byte) 11, (short) 1);
  public static final un.d_2 UUID_FIELD = new un.d_2("uuid", (byte) 11, (short) 2);
  public static final un.d_2 DEVICE_TYPE_FIELD = new un.d_2("deviceType", (byte) 8, (short) 3);
  public static final un.d_2 EX_INFO_FIELD = new un.d_2("exInfo", (byte) 12, (short) 4);
  public static final un.d_2 ROUTES_FIELD = new un.d_2("routes", (byte) 13, (short) 5);
  public static final un.d_2 ACCOUNT_HINT_FIELD = new un.d_2("accountHint", (byte) 11, (short) 6);
  public static final un.d_2 FAMILY_HINT_FIELD = new un.d_2("familyHint", (byte) 11, (short) 7);
  public static final un.d_2 CDS_ID_FIELD = new un.d_2("cdsId", (byte) 11, (short) 8);
  public static final un.d_2 EXT_PROTOCOL_VERSION_FIELD = new un.d_2("extProtocolVersion", (byte) 8, (short) 9);
  // [0]: deviceType is set, [1]: extProtocolVersion is set
  public boolean[] setFlags;

  /**
   * Both presence flags start false, so a default Device writes no extProtocolVersion field.
   */
  public Device() {
        setFlags = new boolean[2];
  }

  public Device(String friendlyName, String uuid, int deviceType) {
            this();
    this.friendlyName = friendlyName;
    this.uuid = uuid;
    this.deviceType = deviceType;
    // Only deviceType's flag is set here. extProtocolVersion stays unset until read or
    // setExtProtocolVersion assigns it.
    this.setFlags[0] = true;
  }

  /**
   * Strings are shared, since they are immutable. exInfo, the route map and each Route are copied
   * through their own copy constructors, so changing the copy's routes leaves other untouched;
   * only the route key strings are shared.
   */
  public Device(Device other) {
        this.setFlags = new boolean[2];
    // The presence flags are copied first, so the copy writes, compares and hashes
    // extProtocolVersion exactly as other does.
    System.arraycopy(other.setFlags, 0, this.setFlags, 0, other.setFlags.length);
    String other_element_friendlyName = other.friendlyName;
    if (other_element_friendlyName != null) {
            this.friendlyName = other_element_friendlyName;
    }
        String other_element_uuid = other.uuid;
    if (other_element_uuid != null) {
            this.uuid = other_element_uuid;
    }
        // The plain ints are copied unconditionally; their flags already came over with the
        // arraycopy above.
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
    this.extProtocolVersion = other.extProtocolVersion;
  }

  /**
   * Fills fields in whatever order the headers arrive. Fields absent from the stream keep their
   * current values and flags, so reading into a reused Device can mix old values with new ones.
   */
  public final void read(un.i_2 iprot) throws tn.g_2 {
    iprot.t();
    while (true) {
      un.d_2 schemeField = iprot.f();
      if (schemeField.a == 0) {
        break; // out of while (true)
                    }
      switch (schemeField.b) {
        case 1:
          if (schemeField.a == 11) {
                        this.friendlyName = iprot.s();
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 2:
          if (schemeField.a == 11) {
                        this.uuid = iprot.s();
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 3:
          if (schemeField.a == 8) {
                        this.deviceType = iprot.i();
            // Marks deviceType as assigned, as the three-argument constructor and setDeviceType
            // also do.
            this.setFlags[0] = true;
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 4:
          if (schemeField.a == 12) {
                        this.exInfo = new ExtendedInfo();
            this.exInfo.read(iprot);
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 5:
          if (schemeField.a == 13) {
                        un.g_2 map = iprot.m();
            // The capacity is twice the header count c, so with HashMap's 0.75 load factor all c
            // entries fit without a resize; for c = 5 the map starts at capacity 10. A key
            // repeated in the stream keeps only its last Route.
            this.routes = new HashMap<String, Route>(map.c * 2);
            for (int i = 0; i < map.c; i++) {
              String key = iprot.s();
              Route value = new Route();
              value.read(iprot);
              this.routes.put(key, value);
            }
            iprot.n();
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 6:
          if (schemeField.a == 11) {
                        this.accountHint = iprot.s();
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 7:
          if (schemeField.a == 11) {
                        this.familyHint = iprot.s();
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 8:
          if (schemeField.a == 11) {
                        this.cdsId = iprot.s();
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        case 9:
          if (schemeField.a == 8) {
                        this.extProtocolVersion = iprot.i();
            // Without this flag, write, matches, hashCode and toString would all ignore the value
            // just read.
            this.setFlags[1] = true;
          } else {
                        un.l_2.a(iprot, schemeField.a);
          }
          break;
        default:
                    un.l_2.a(iprot, schemeField.a);
          break;
      }
      iprot.g();
    }
    iprot.u();
  }

  /**
   * Emits fields in id order, 1 to 9. Null references and an unset extProtocolVersion are left out
   * entirely, so a later read of this output keeps whatever the target already holds for them.
   */
  public final void write(un.i_2 oprot) throws tn.g_2 {
      android.support.v4.media.e_2.v("Device", oprot);

        if (this.friendlyName != null) {
      oprot.w(FRIENDLY_NAME_FIELD);
            oprot.I(this.friendlyName);
      oprot.x();
    }
    if (this.uuid != null) {
      oprot.w(UUID_FIELD);
            oprot.I(this.uuid);
      oprot.x();
    }
    // deviceType is written every time, whatever setFlags[0] says, so a Device built with the
    // no-argument constructor sends 0.
    oprot.w(DEVICE_TYPE_FIELD);
        oprot.A(this.deviceType);
    oprot.x();
    if (this.exInfo != null) {
      oprot.w(EX_INFO_FIELD);
            this.exInfo.write(oprot);
      oprot.x();
    }
    if (this.routes != null) {
      oprot.w(ROUTES_FIELD);
            // The map header records key type 11, value type 12 and the entry count, matching what
            // read checks for field 5. Each entry is then a key string followed by that Route's
            // own write.
            oprot.E(new un.g_2((byte) 11, (byte) 12, this.routes.size()));
            for (Map.Entry<String, Route> entry : this.routes.entrySet()) {
                oprot.I(entry.getKey());
        entry.getValue().write(oprot);
      }
      oprot.F();
      oprot.x();
    }
    if (this.accountHint != null) {
      oprot.w(ACCOUNT_HINT_FIELD);
            oprot.I(this.accountHint);
      oprot.x();
    }
    if (this.familyHint != null) {
      oprot.w(FAMILY_HINT_FIELD);
            oprot.I(this.familyHint);
      oprot.x();
    }
    if (this.cdsId != null) {
      oprot.w(CDS_ID_FIELD);
            oprot.I(this.cdsId);
      oprot.x();
    }
    // Only the flag decides here. After setExtProtocolVersion(0) the field is written with value
    // 0, while a default Device, which also holds 0, leaves it out.
    if (this.setFlags[1]) {
      oprot.w(EXT_PROTOCOL_VERSION_FIELD);
            oprot.A(this.extProtocolVersion);
      oprot.x();
    }
    oprot.y();
    oprot.K();
  }

  @Override
  public final boolean equals(Object otherObj) {
    if (otherObj == null) {
      return false;
    }
    // Any Device argument goes on to matches; null and other types are unequal.
    if (otherObj instanceof Device) {
      return this.matches((Device) otherObj);
    }
    return false;
  }

  /**
   * Each reference field must be null on both sides or equal on both. exInfo is compared with
   * ExtendedInfo.isEqualTo, and routes with Map.equals, which compares the Route values with their
   * equals.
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
    // deviceType is compared even when neither flag is set, which matches write and hashCode.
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
    // The comparison is keyed on the flag, not on the value. If neither side has the flag,
    // differing stored numbers such as 3 and 0 still match.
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
        tn.a_2 builder = new tn.a_2();
    boolean present_friendlyName = this.friendlyName != null;
    builder.d(present_friendlyName);
    if (present_friendlyName) {
      builder.b(this.friendlyName);
    }
    boolean present_uuid = this.uuid != null;
    builder.d(present_uuid);
    if (present_uuid) {
      builder.b(this.uuid);
    }
    // Always true, so deviceType's presence and value go into every hash, just as matches always
    // compares it.
    boolean present_deviceType = true;
    builder.d(present_deviceType);
    if (present_deviceType) {
      builder.a(this.deviceType);
    }
    boolean present_exInfo = this.exInfo != null;
    builder.d(present_exInfo);
    if (present_exInfo) {
      builder.b(this.exInfo);
    }
    boolean present_routes = this.routes != null;
    builder.d(present_routes);
    if (present_routes) {
      builder.b(this.routes);
    }
    boolean present_accountHint = this.accountHint != null;
    builder.d(present_accountHint);
    if (present_accountHint) {
      builder.b(this.accountHint);
    }
    boolean present_familyHint = this.familyHint != null;
    builder.d(present_familyHint);
    if (present_familyHint) {
      builder.b(this.familyHint);
    }
    boolean present_cdsId = this.cdsId != null;
    builder.d(present_cdsId);
    if (present_cdsId) {
      builder.b(this.cdsId);
    }
    // Keyed on the flag like matches, so two Devices that match despite differing unflagged
    // versions also hash alike.
    boolean present_extProtocolVersion = this.setFlags[1];
    builder.d(present_extProtocolVersion);
    if (present_extProtocolVersion) {
      builder.a(this.extProtocolVersion);
    }
    return builder.b;
  }

  @Override
  public final String toString() {
        // friendlyName, uuid and deviceType always print; the rest appear only when present. For
        // example, new Device("tv", "u1", 2) gives Device(friendlyName:tv, uuid:u1, deviceType:2).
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

  /**
   * Setting any value, including 0, marks deviceType as assigned.
   */
  public final void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
    this.setFlags[0] = true;
  }

  /**
   * Marks the version as present, so write, matches, hashCode and toString start including it,
   * even when the value is 0.
   */
  public final void setExtProtocolVersion(int extProtocolVersion) {
    this.extProtocolVersion = extProtocolVersion;
    this.setFlags[1] = true;
  }

  /**
   * Creates the map on first use, so a Device read or built without routes can still take them. A
   * service name that is already present has its Route replaced.
   */
  public final void addRoute(String service, Route route) {
    if (routes == null) {
      routes = new HashMap<String, Route>();
    }
    routes.put(service, route);
  }

  /**
   * Treats a null map as zero routes, so callers need no null check.
   */
  public final int routeCount() {
    return (this.routes == null) ? 0 : this.routes.size();
  }
}
