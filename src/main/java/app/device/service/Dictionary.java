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
 * Holds a short version plus string-to-string entries. Only version has a presence flag; entries
 * uses null for absent.
 */
public final class Dictionary implements Serializable {

    public short version;

    public Map<String, String> entries;

    /**
     * Type code 6 is read back as a short and code 13 as a map.
     */
    public static final TField VERSION_FIELD_DESC = new TField("version", (byte) 6, (short) 1);

    public static final TField ENTRIES_FIELD_DESC = new TField("entries", (byte) 13, (short) 2);


    /**
     * __isset starts all false, so a default instance reports version as unset even though it
     * holds 0.
     */
    public Dictionary() {
        this.__isset = new boolean[1];
    }

    public Dictionary(short version, Map<String, String> entries) {
        this();
        this.version = version;
        this.__isset[0] = true;
        this.entries = entries;
    }

    // __isset[0]: whether version has been set
    public boolean[] __isset;

    /**
     * version is compared even when unset on either side, so an unset version equals an explicit
     * 0.
     */
    public boolean deepEquals(Dictionary that) {
        if (that == null) {
            return false;
        }

        if (this.version != that.version) {
            return false;
        }

        boolean this_present_entries = (this.entries != null);
        boolean that_present_entries = (that.entries != null);

        if (this_present_entries || that_present_entries) {
            if (! (this_present_entries && that_present_entries)) {
                return false;
            }

            if (!this.entries.equals(that.entries)) {
                return false;
            }
        }

        return true;
    }

    public void read(TProtocol iprot) throws TException {
        TField field;

        iprot.readStructBegin();

        while (true) {
            field = iprot.readFieldBegin();

            // type 0 ends the struct
            if (field.type == 0) {
                break;
            }

            switch (field.id) {

                // field 1: version
                case 1: {
                    if (field.type == 6) {
                        version = iprot.readI16();

                        __isset[0] = true;
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }

                // field 2: entries
                case 2: {
                    if (field.type == 13) {

                        TMap mapHeader = iprot.readMapBegin();

                        // Doubling the count keeps the map under HashMap's 0.75 load factor: 6
                        // entries give capacity 12, which holds 9 before resizing. A negative
                        // count throws IllegalArgumentException, and a repeated key keeps the last
                        // value read.
                        entries = new HashMap<String, String>(mapHeader.size * 2);

                        for (int i = 0; i < mapHeader.size; i++) {

                            String key = iprot.readString();

                            String value = iprot.readString();

                            entries.put(key, value);
                        }

                        iprot.readMapEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }

                default: {
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }

            iprot.readFieldEnd();
        }

        iprot.readStructEnd();
    }


    public void write(TProtocol oprot) throws TException {

        oprot.writeStructBegin(new TStruct("Dictionary"));

        // version is written even when __isset[0] is false, so the output always contains field 1.
        oprot.writeFieldBegin(VERSION_FIELD_DESC);

        oprot.writeI16(version);

        oprot.writeFieldEnd();

        if (entries != null) {
            oprot.writeFieldBegin(ENTRIES_FIELD_DESC);

            // Key and value types are both 11, the string code. HashMap iteration order is
            // unspecified, so entries may come out in any order.
            oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, entries.size()));

            for (Map.Entry<String, String> entry : entries.entrySet()) {
                oprot.writeString(entry.getKey());
                oprot.writeString(entry.getValue());
            }

            oprot.writeMapEnd();

            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        if (other instanceof Dictionary) {

            return this.deepEquals((Dictionary)other);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();

        // version always counts as present, consistent with write and deepEquals.
        builder.append(true);

        builder.append(version);

        boolean present_entries = (entries != null);

        builder.append(present_entries);

        if (present_entries) {
            builder.append(entries);
        }

        return builder.toHashCode();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("Dictionary");
        sb.append("(");

        sb.append("version:");
        sb.append(version);

        sb.append(", ");

        sb.append("entries:");
        if (entries == null) {
            sb.append("null");
        } else {
            sb.append(entries);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public Dictionary(Dictionary other) {
        this.__isset = new boolean[1];

        // If other.__isset holds more than one element, this throws
        // ArrayIndexOutOfBoundsException.
        System.arraycopy(other.__isset, 0, this.__isset, 0, other.__isset.length);

        this.version = other.version;

        if (other.entries != null) {

            // Keys and values are immutable strings, so copying the entries gives a map
            // independent of other.
            HashMap<String, String> entriesCopy = new HashMap<String, String>();

            for (Map.Entry<String, String> entry : other.entries.entrySet()) {
                entriesCopy.put(entry.getKey(), entry.getValue());
            }

            this.entries = entriesCopy;
        }

    }

}
