/*
 * Describes a device's class, manufacturer, model and OS versions, plus a nested capabilities
 * Dictionary, and moves that data to and from a protocol object. read() and write() share the
 * field ids 1 to 7 and the byte codes fixed in the descriptors, and write() emits only non-null
 * fields. isEqualTo(), equals() and hashCode() treat null as absent and tell absent apart from
 * present. As a result, two objects match only when the same fields are set with equal values. The
 * copy constructor builds a separate Dictionary and shares the strings.
 */
package app.device.service;

import java.io.Serializable;

public final class ExtendedInfo implements Serializable {

    /**
     * Each descriptor pairs the encoded field name with a byte code and an id. The ids run 1 to 7
     * in field order, and read() switches on those same ids and checks the same codes, 11 for each
     * of the six strings.
     */
    public static final un.d_2 DEVICE_CLASS_MAJOR_DESC = new un.d_2("deviceClassMajor", (byte)11, (short)1);

    public static final un.d_2 DEVICE_CLASS_MINOR_DESC = new un.d_2("deviceClassMinor", (byte)11, (short)2);

    public static final un.d_2 MANUFACTURER_DESC = new un.d_2("manufacturer", (byte)11, (short)3);

    public static final un.d_2 MODEL_DESC = new un.d_2("model", (byte)11, (short)4);

    /**
     * The encoded name is OSMajor, with capitals, unlike the Java field osMajor. toString prints
     * the encoded spelling, and OSMinor below follows the same pattern.
     */
    public static final un.d_2 OS_MAJOR_DESC = new un.d_2("OSMajor", (byte)11, (short)5);

    public static final un.d_2 OS_MINOR_DESC = new un.d_2("OSMinor", (byte)11, (short)6);

    /**
     * This is the only nested struct, so its code is 12 rather than 11, and read() decodes it
     * through Dictionary.read.
     */
    public static final un.d_2 CAPABILITIES_DESC = new un.d_2("capabilities", (byte)12, (short)7);

    public String deviceClassMajor;

    public String deviceClassMinor;

    /**
     * Manufacturer of the device
     */
    public String manufacturer;

    public String model;

    public String osMajor;

    public String osMinor;

    public Dictionary capabilities;

    public ExtendedInfo() { }
    /**
     * capabilities is not a parameter here, so it stays null until it is assigned directly or
     * filled by read().
     */
    public ExtendedInfo(
      String deviceClassMajor,
      String deviceClassMinor,
      String manufacturer,
      String model,
      String osMajor,
      String osMinor) {
        this.deviceClassMajor = deviceClassMajor;
        this.deviceClassMinor = deviceClassMinor;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osMajor = osMajor;
        this.osMinor = osMinor;
    }
    /**
     * Each null field in other stays null here. Strings are shared because they are immutable,
     * while capabilities gets a new Dictionary built from the other one, so the two objects end up
     * with distinct Dictionary instances. other must not be null, because its fields are read
     * without a check.
     */
    public ExtendedInfo(ExtendedInfo other) {
        if (other.deviceClassMajor != null) {
            this.deviceClassMajor = other.deviceClassMajor;
        }
        if (other.deviceClassMinor != null) {
            this.deviceClassMinor = other.deviceClassMinor;
        }
        if (other.manufacturer != null) {
            this.manufacturer = other.manufacturer;
        }
        if (other.model != null) {
            this.model = other.model;
        }
        if (other.osMajor != null) {
            this.osMajor = other.osMajor;
        }
        if (other.osMinor != null) {
            this.osMinor = other.osMinor;
        }
        if (other.capabilities != null) {
            this.capabilities = new Dictionary(other.capabilities);
        }
    }


    /**
     * Compares field by field in declaration order and stops at the first mismatch. Both null
     * counts as equal and exactly one null as unequal; two present values go to equals, or to
     * deepEquals for capabilities. Example: this.model ABC and other.model null gives false at the
     * model step, without looking at the OS fields. String comparison is case-sensitive.
     */
    public boolean isEqualTo(ExtendedInfo other) {
        if (other == null) return false;
        boolean this_present_deviceClassMajor = this.deviceClassMajor != null;
        boolean other_present_deviceClassMajor = other.deviceClassMajor != null;
        if (this_present_deviceClassMajor || other_present_deviceClassMajor) {
            if (!(this_present_deviceClassMajor && other_present_deviceClassMajor)) return false;
            if (!this.deviceClassMajor.equals(other.deviceClassMajor)) return false;
        }
        boolean this_present_deviceClassMinor = this.deviceClassMinor != null;
        boolean other_present_deviceClassMinor = other.deviceClassMinor != null;
        if (this_present_deviceClassMinor || other_present_deviceClassMinor) {
            if (!(this_present_deviceClassMinor && other_present_deviceClassMinor)) return false;
            if (!this.deviceClassMinor.equals(other.deviceClassMinor)) return false;
        }
        boolean this_present_manufacturer = this.manufacturer != null;
        boolean other_present_manufacturer = other.manufacturer != null;
        if (this_present_manufacturer || other_present_manufacturer) {
            if (!(this_present_manufacturer && other_present_manufacturer)) return false;
            if (!this.manufacturer.equals(other.manufacturer)) return false;
        }
        boolean this_present_model = this.model != null;
        boolean other_present_model = other.model != null;
        if (this_present_model || other_present_model) {
            if (!(this_present_model && other_present_model)) return false;
            if (!this.model.equals(other.model)) return false;
        }
        boolean this_present_osMajor = this.osMajor != null;
        boolean other_present_osMajor = other.osMajor != null;
        if (this_present_osMajor || other_present_osMajor) {
            if (!(this_present_osMajor && other_present_osMajor)) return false;
            if (!this.osMajor.equals(other.osMajor)) return false;
        }
        boolean this_present_osMinor = this.osMinor != null;
        boolean other_present_osMinor = other.osMinor != null;
        if (this_present_osMinor || other_present_osMinor) {
            if (!(this_present_osMinor && other_present_osMinor)) return false;
            if (!this.osMinor.equals(other.osMinor)) return false;
        }
        boolean this_present_capabilities = this.capabilities != null;
        boolean other_present_capabilities = other.capabilities != null;
        if (this_present_capabilities || other_present_capabilities) {
            if (!(this_present_capabilities && other_present_capabilities)) return false;
            if (!this.capabilities.deepEquals(other.capabilities)) return false;
        }
        return true;
    }

    /**
     * Loops over field headers until one whose code is 0, calling g() after each field and u()
     * after the loop. Ids 1 to 6 are kept only with code 11, and id 7 only with code 12; any
     * mismatched code or unknown id goes to un.l_2.a. Fields absent from the input keep the values
     * they held before the call.
     */
    public void read(un.i_2 iprot) throws tn.g_2 {
        iprot.t();
        
        while (true) {
            un.d_2 __field = iprot.f();
            if (__field.a == 0) {
                break;
            }
            switch (__field.b) {
                case 1:
                    if (__field.a == 11) {
                        this.deviceClassMajor = iprot.s();
                    }  else {
                        un.l_2.a(iprot, __field.a);
                    }
                    break;
                case 2:
                    if (__field.a == 11) {
                        this.deviceClassMinor = iprot.s();
                    }  else {
                        un.l_2.a(iprot, __field.a);
                    }
                    break;
                case 3:
                    if (__field.a == 11) {
                        this.manufacturer = iprot.s();
                    }  else {
                        un.l_2.a(iprot, __field.a);
                    }
                    break;
                case 4:
                    if (__field.a == 11) {
                        this.model = iprot.s();
                    }  else {
                        un.l_2.a(iprot, __field.a);
                    }
                    break;
                case 5:
                    if (__field.a == 11) {
                        this.osMajor = iprot.s();
                    }  else {
                        un.l_2.a(iprot, __field.a);
                    }
                    break;
                case 6:
                    if (__field.a == 11) {
                        this.osMinor = iprot.s();
                    }  else {
                        un.l_2.a(iprot, __field.a);
                    }
                    break;
                case 7:
                    if (__field.a == 12) {
                        {
                            // A fresh Dictionary replaces any earlier one instead of being read
                            // into, so a Dictionary shared with another object is left unchanged.
                            this.capabilities = new Dictionary();
                            this.capabilities.read(iprot);
                        }
                    }  else {
                        un.l_2.a(iprot, __field.a);
                    }
                    break;
                default:
                    un.l_2.a(iprot, __field.a);
                    break;
            }
            iprot.g();
        }
        iprot.u();
    }

    /**
     * Passes the name ExtendedInfo with the protocol to e_2.v. Then, for each non-null field in id
     * order, it calls w() with that field's descriptor, writes the value and calls x(); null
     * fields emit nothing. The y() and K() calls at the end run even when every field is null.
     */
    public void write(un.i_2 oprot) throws tn.g_2 {
        android.support.v4.media.e_2.v("ExtendedInfo", oprot);
        if (this.deviceClassMajor != null) {
            oprot.w(DEVICE_CLASS_MAJOR_DESC);
            oprot.I(this.deviceClassMajor);
            oprot.x();
        }
        if (this.deviceClassMinor != null) {
            oprot.w(DEVICE_CLASS_MINOR_DESC);
            oprot.I(this.deviceClassMinor);
            oprot.x();
        }
        if (this.manufacturer != null) {
            oprot.w(MANUFACTURER_DESC);
            oprot.I(this.manufacturer);
            oprot.x();
        }
        if (this.model != null) {
            oprot.w(MODEL_DESC);
            oprot.I(this.model);
            oprot.x();
        }
        if (this.osMajor != null) {
            oprot.w(OS_MAJOR_DESC);
            oprot.I(this.osMajor);
            oprot.x();
        }
        if (this.osMinor != null) {
            oprot.w(OS_MINOR_DESC);
            oprot.I(this.osMinor);
            oprot.x();
        }
        if (this.capabilities != null) {
            oprot.w(CAPABILITIES_DESC);
            // The nested Dictionary writes its own content between this field's w() and x() calls.
            this.capabilities.write(oprot);
            oprot.x();
        }
        oprot.y();
        oprot.K();
    }

    /**
     * Delegates to isEqualTo for ExtendedInfo arguments; null and objects of any other type are
     * unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        else if (other instanceof ExtendedInfo)
            return this.isEqualTo((ExtendedInfo)other);
        else
            return false;
    }

    /**
     * Feeds the hasher a presence flag for every field, and the value only when it is present, in
     * the same field order isEqualTo uses; it then returns the hasher's b field. Because flags are
     * fed even for null fields, which fields are null changes the input sequence, not only the
     * values.
     */
    @Override
    public int hashCode() {
        tn.a_2 hasher = new tn.a_2();
        hasher.d(this.deviceClassMajor != null);
        if (this.deviceClassMajor != null)
            hasher.b(this.deviceClassMajor);
        hasher.d(this.deviceClassMinor != null);
        if (this.deviceClassMinor != null)
            hasher.b(this.deviceClassMinor);
        hasher.d(this.manufacturer != null);
        if (this.manufacturer != null)
            hasher.b(this.manufacturer);
        hasher.d(this.model != null);
        if (this.model != null)
            hasher.b(this.model);
        hasher.d(this.osMajor != null);
        if (this.osMajor != null)
            hasher.b(this.osMajor);
        hasher.d(this.osMinor != null);
        if (this.osMinor != null)
            hasher.b(this.osMinor);
        hasher.d(this.capabilities != null);
        if (this.capabilities != null)
            hasher.b(this.capabilities);
        return hasher.b;
    }

    @Override
    public String toString() {
        // The six string fields always appear, shown as null when unset, while capabilities and
        // its label appear only when non-null. Example: a new ExtendedInfo() gives
        // ExtendedInfo(deviceClassMajor:null, deviceClassMinor:null, manufacturer:null,
        // model:null, OSMajor:null, OSMinor:null).
        StringBuffer outputBuff = new StringBuffer("ExtendedInfo");
        outputBuff.append("(");
        outputBuff.append("deviceClassMajor:");
        if (this.deviceClassMajor == null) {
            outputBuff.append("null");
        } else {
            outputBuff.append(this.deviceClassMajor);
        }
        outputBuff.append(", ");
        outputBuff.append("deviceClassMinor:");
        if (this.deviceClassMinor == null) {
            outputBuff.append("null");
        } else {
            outputBuff.append(this.deviceClassMinor);
        }
        outputBuff.append(", ");
        outputBuff.append("manufacturer:");
        if (this.manufacturer == null) {
            outputBuff.append("null");
        } else {
            outputBuff.append(this.manufacturer);
        }
        outputBuff.append(", ");
        outputBuff.append("model:");
        if (this.model == null) {
            outputBuff.append("null");
        } else {
            outputBuff.append(this.model);
        }
        outputBuff.append(", ");
        outputBuff.append("OSMajor:");
        if (this.osMajor == null) {
            outputBuff.append("null");
        } else {
            outputBuff.append(this.osMajor);
        }
        outputBuff.append(", ");
        outputBuff.append("OSMinor:");
        if (this.osMinor == null) {
            outputBuff.append("null");
        } else {
            outputBuff.append(this.osMinor);
        }
        if (this.capabilities != null) {
            outputBuff.append(", ");
            outputBuff.append("capabilities:");
            if (this.capabilities == null) {
                outputBuff.append("null");
            } else {
                outputBuff.append(this.capabilities);
            }
        }
        outputBuff.append(")");
        return outputBuff.toString();
    }

}
