// Stand-in for commons-lang's HashCodeBuilder under its restored name common.HashBuilder (the Thrift structs'
// hashCode): each append hands on to HashCodeBuilder; total is the hash so far (toHashCode), kept after every append.
package common;

import org.apache.commons.lang.builder.HashCodeBuilder;

public final class HashBuilder extends HashCodeBuilder {
    public int total = toHashCode();

    public final HashBuilder appendBoolean(boolean value) {
        append(value);
        total = toHashCode();
        return this;
    }

    public final HashBuilder appendInt(int value) {
        append(value);
        total = toHashCode();
        return this;
    }

    public final HashBuilder appendObject(Object value) {
        append(value);
        total = toHashCode();
        return this;
    }

    public final HashBuilder appendShort(short value) {
        append(value);
        total = toHashCode();
        return this;
    }
}
