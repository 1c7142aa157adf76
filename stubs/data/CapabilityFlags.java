// Stand-in for the player SDK's access-level bits of a service description.
package data;

import org.apache.thrift.TEnum;

public final class CapabilityFlags implements TEnum {
    public static final CapabilityFlags OPEN = new CapabilityFlags(1);
    public static final CapabilityFlags FAMILY = new CapabilityFlags(2);
    public static final CapabilityFlags ACCOUNT = new CapabilityFlags(4);

    public final int value;

    public CapabilityFlags(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
