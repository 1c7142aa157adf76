/*
 * Defines named integer flag values and exposes each through getValue() for the tn.f_2 interface.
 * Apart from NO_FLAGS at 0, each value is a distinct power of two, so each occupies its own bit.
 */
package app.device.service;

import java.io.Serializable;

public final class DiscoveryFlag implements tn.f_2, Serializable {

    public static final DiscoveryFlag NO_FLAGS = new DiscoveryFlag(0);
    public static final DiscoveryFlag FLAG_1 = new DiscoveryFlag(1);
    public static final DiscoveryFlag FLAG_2 = new DiscoveryFlag(2);
    public static final DiscoveryFlag FLAG_4 = new DiscoveryFlag(4);
    public static final DiscoveryFlag FLAG_8 = new DiscoveryFlag(8);
    public static final DiscoveryFlag FLAG_16 = new DiscoveryFlag(16);

    public final int value;

    /**
     * The constructor is public, so values other than the six constants can be created.
     */
    public DiscoveryFlag(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

}
