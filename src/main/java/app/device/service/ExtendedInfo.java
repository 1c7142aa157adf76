package app.device.service;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

/**
 * Device details. The Java fields osMajor and osMinor go by the names OSMajor and OSMinor in the
 * descriptors and in toString.
 */
public final class ExtendedInfo implements Serializable {

    /**
     * Each descriptor's type code and id must match the case and type check in read(). If only one
     * side changes, read() sends that field to un.l_2.a instead of storing it.
     */
    public static final TField DEVICE_CLASS_MAJOR_DESC = new TField("deviceClassMajor", (byte)11, (short)1);

    public static final TField DEVICE_CLASS_MINOR_DESC = new TField("deviceClassMinor", (byte)11, (short)2);

    public static final TField MANUFACTURER_DESC = new TField("manufacturer", (byte)11, (short)3);

    public static final TField MODEL_DESC = new TField("model", (byte)11, (short)4);

    public static final TField OS_MAJOR_DESC = new TField("OSMajor", (byte)11, (short)5);

    public static final TField OS_MINOR_DESC = new TField("OSMinor", (byte)11, (short)6);

    public static final TField CAPABILITIES_DESC = new TField("capabilities", (byte)12, (short)7);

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
     * capabilities is not a parameter here and stays null.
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
     * Null fields in other stay null. Strings are shared, which is harmless because String is
     * immutable. capabilities gets its own Dictionary built from the one in other.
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
     * A field that is null on both sides matches, but one that is null on only one side makes the
     * result false. For example, model "X" against a null model gives false. Strings compare with
     * equals and capabilities with deepEquals.
     */
    public boolean isEqualTo(ExtendedInfo other) {
        if (other == null) return false;
        boolean this_present_deviceClassMajor = this.deviceClassMajor != null;
        boolean other_present_deviceClassMajor = other.deviceClassMajor != null;
        // Entered only when at least one side is present, and the same pattern repeats for every
        // field.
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
     * Only fields whose type code matches are assigned. Others, including unknown ids, go to
     * un.l_2.a. Fields absent from the input keep their previous values, so reusing an instance
     * can mix old and new data. A repeated id overwrites the earlier value.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        
        while (true) {
            TField __field = iprot.readFieldBegin();
            // Type code 0 marks the end of the fields.
            if (__field.type == 0) {
                break;
            }
            switch (__field.id) {
                case 1:
                    if (__field.type == 11) {
                        this.deviceClassMajor = iprot.readString();
                    }  else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 2:
                    if (__field.type == 11) {
                        this.deviceClassMinor = iprot.readString();
                    }  else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 3:
                    if (__field.type == 11) {
                        this.manufacturer = iprot.readString();
                    }  else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 4:
                    if (__field.type == 11) {
                        this.model = iprot.readString();
                    }  else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 5:
                    if (__field.type == 11) {
                        this.osMajor = iprot.readString();
                    }  else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 6:
                    if (__field.type == 11) {
                        this.osMinor = iprot.readString();
                    }  else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 7:
                    if (__field.type == 12) {
                        {
                            // A fresh Dictionary is made each time, replacing any earlier one
                            // rather than merging into it.
                            this.capabilities = new Dictionary();
                            this.capabilities.read(iprot);
                        }
                    }  else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, __field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * Null fields are left out entirely, so a reader leaves them at its own defaults. Fields go
     * out in id order, 1 to 7.
     */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("ExtendedInfo"));
        if (this.deviceClassMajor != null) {
            oprot.writeFieldBegin(DEVICE_CLASS_MAJOR_DESC);
            oprot.writeString(this.deviceClassMajor);
            oprot.writeFieldEnd();
        }
        if (this.deviceClassMinor != null) {
            oprot.writeFieldBegin(DEVICE_CLASS_MINOR_DESC);
            oprot.writeString(this.deviceClassMinor);
            oprot.writeFieldEnd();
        }
        if (this.manufacturer != null) {
            oprot.writeFieldBegin(MANUFACTURER_DESC);
            oprot.writeString(this.manufacturer);
            oprot.writeFieldEnd();
        }
        if (this.model != null) {
            oprot.writeFieldBegin(MODEL_DESC);
            oprot.writeString(this.model);
            oprot.writeFieldEnd();
        }
        if (this.osMajor != null) {
            oprot.writeFieldBegin(OS_MAJOR_DESC);
            oprot.writeString(this.osMajor);
            oprot.writeFieldEnd();
        }
        if (this.osMinor != null) {
            oprot.writeFieldBegin(OS_MINOR_DESC);
            oprot.writeString(this.osMinor);
            oprot.writeFieldEnd();
        }
        if (this.capabilities != null) {
            oprot.writeFieldBegin(CAPABILITIES_DESC);
            this.capabilities.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public boolean equals(Object other) {
        // Delegates to isEqualTo, and objects of any other class are never equal.
        if (other == null)
            return false;
        else if (other instanceof ExtendedInfo)
            return this.isEqualTo((ExtendedInfo)other);
        else
            return false;
    }

    /**
     * Each field contributes a presence flag before its value, so a null field and an empty string
     * hash differently. Fields are fed in the same order that isEqualTo checks them.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder hasher = new HashCodeBuilder();
        hasher.append(this.deviceClassMajor != null);
        if (this.deviceClassMajor != null)
            hasher.append(this.deviceClassMajor);
        hasher.append(this.deviceClassMinor != null);
        if (this.deviceClassMinor != null)
            hasher.append(this.deviceClassMinor);
        hasher.append(this.manufacturer != null);
        if (this.manufacturer != null)
            hasher.append(this.manufacturer);
        hasher.append(this.model != null);
        if (this.model != null)
            hasher.append(this.model);
        hasher.append(this.osMajor != null);
        if (this.osMajor != null)
            hasher.append(this.osMajor);
        hasher.append(this.osMinor != null);
        if (this.osMinor != null)
            hasher.append(this.osMinor);
        hasher.append(this.capabilities != null);
        if (this.capabilities != null)
            hasher.append(this.capabilities);
        return hasher.toHashCode();
    }

    @Override
    public String toString() {
        // Absent strings print as "null", but capabilities is left out entirely when null.
        // Example: ExtendedInfo(deviceClassMajor:phone, deviceClassMinor:null, manufacturer:null,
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
