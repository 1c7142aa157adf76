/*
 * Carries a short version number and a string-to-string map through un.i_2 objects. write always
 * emits version as field 1, and emits entries only when non-null, key before value. read fills
 * both back and records in __isset[0] that version arrived. Equality and hashing always include
 * version, whatever __isset[0] says, and treat a null map as absent.
 */
package app.device.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Dictionary implements Serializable {

    public short version;

    public Map<String, String> entries;

    public static final un.d_2 VERSION_FIELD_DESC = new un.d_2("version", (byte) 6, (short) 1);

    public static final un.d_2 ENTRIES_FIELD_DESC = new un.d_2("entries", (byte) 13, (short) 2);


    /**
     * __isset starts with its single slot false, so version counts as unset until the two-argument
     * constructor or read assigns it.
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
     * version is compared directly, so an unset version, which is 0, equals an explicit 0. entries
     * follows the null rule and is compared with Map.equals, which ignores iteration order.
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

    public void read(un.i_2 iprot) throws tn.g_2 {
        un.d_2 field;

        iprot.t();

        while (true) {
            field = iprot.f();

            // type 0 ends the struct
            if (field.a == 0) {
                break;
            }

            switch (field.b) {

                // field 1: version
                case 1: {
                    // Only a field with type code 6 sets version and marks __isset[0]; a mismatch
                    // leaves both unchanged.
                    if (field.a == 6) {
                        version = iprot.h();

                        __isset[0] = true;
                    } else {
                        un.l_2.a(iprot, field.a);
                    }
                    break;
                }

                // field 2: entries
                case 2: {
                    if (field.a == 13) {

                        un.g_2 mapHeader = iprot.m();

                        // The capacity is twice the count, e.g. 10 for 5 pairs, and the loop reads
                        // exactly mapHeader.c key and value pairs. A repeated key keeps the later
                        // value, since HashMap.put replaces it.
                        entries = new HashMap<String, String>(mapHeader.c * 2);

                        for (int i = 0; i < mapHeader.c; i++) {

                            String key = iprot.s();

                            String value = iprot.s();

                            entries.put(key, value);
                        }

                        iprot.n();
                    } else {
                        un.l_2.a(iprot, field.a);
                    }
                    break;
                }

                default: {
                    un.l_2.a(iprot, field.a);
                    break;
                }
            }

            iprot.g();
        }

        iprot.u();
    }


    public void write(un.i_2 oprot) throws tn.g_2 {

        android.support.v4.media.e_2.v("Dictionary", oprot);

        // version is written even when __isset[0] is false, so a fresh instance writes version 0.
        oprot.w(VERSION_FIELD_DESC);

        oprot.z(version);

        oprot.x();

        if (entries != null) {
            oprot.w(ENTRIES_FIELD_DESC);

            // Key and value both use code 11, the code the string fields use; the size comes from
            // entries.size().
            oprot.E(new un.g_2((byte) 11, (byte) 11, entries.size()));

            for (Map.Entry<String, String> entry : entries.entrySet()) {
                oprot.I(entry.getKey());
                oprot.I(entry.getValue());
            }

            oprot.F();

            oprot.x();
        }

        oprot.y();
        oprot.K();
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
        tn.a_2 builder = new tn.a_2();

        // version is always counted as present, so true goes to builder.d before its value goes to
        // builder.c.
        builder.d(true);

        builder.c(version);

        boolean present_entries = (entries != null);

        builder.d(present_entries);

        if (present_entries) {
            builder.b(entries);
        }

        return builder.b;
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
        // Copies the set flags along with version so the copy reports the same set state; other
        // and its __isset must be non-null.
        this.__isset = new boolean[1];

        System.arraycopy(other.__isset, 0, this.__isset, 0, other.__isset.length);

        this.version = other.version;

        if (other.entries != null) {

            // The new HashMap shares the immutable key and value strings, so later puts on either
            // map don't affect the other.
            HashMap<String, String> entriesCopy = new HashMap<String, String>();

            for (Map.Entry<String, String> entry : other.entries.entrySet()) {
                entriesCopy.put(entry.getKey(), entry.getValue());
            }

            this.entries = entriesCopy;
        }

    }

}
