// Stand-in for commons-lang's HashCodeBuilder under this build's R8 name tn.a_2 (the Thrift structs' hashCode): a
// appends an int, b an object, c a short, d a boolean, each through HashCodeBuilder; the field b is the hash so far
// (toHashCode), kept after every append.
package tn;

import org.apache.commons.lang.builder.HashCodeBuilder;

public final class a_2 extends HashCodeBuilder {
    public int b = toHashCode();

    public final a_2 a(int value) {
        append(value);
        b = toHashCode();
        return this;
    }

    public final a_2 b(Object value) {
        append(value);
        b = toHashCode();
        return this;
    }

    public final a_2 c(short value) {
        append(value);
        b = toHashCode();
        return this;
    }

    public final a_2 d(boolean value) {
        append(value);
        b = toHashCode();
        return this;
    }
}
