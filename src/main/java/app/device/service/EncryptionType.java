/*
 * Enum-like set of encryption modes, each a shared constant carrying the integer code that
 * getValue returns. findByName maps an exact constant name to its shared instance. The constructor
 * is public and equals is not overridden, so a new instance built with the same code is not equal
 * to the constant; compare by getValue or use the constants themselves.
 */
package app.device.service;

import java.io.Serializable;

import thrift.TEnum;

public final class EncryptionType implements TEnum, Serializable {
    public static final EncryptionType AUTHENTICATED = new EncryptionType(8);
    public static final EncryptionType AUTHENTICATED_EXTERNAL_ENCRYPTION = new EncryptionType(9);
    public static final EncryptionType EXTERNAL_ENCRYPTION = new EncryptionType(1);
    public static final EncryptionType INTERNAL_ENCRYPTION = new EncryptionType(4);
    public static final EncryptionType NO_ENCRYPTION = new EncryptionType(0);
    public static final EncryptionType SERVICE_ENCRYPTION = new EncryptionType(2);
    public final int value;

    /**
     * Matching is exact and case-sensitive; an unknown name or a null name returns null rather
     * than throwing, so callers must check the result.
     */
    public static EncryptionType findByName(String name) {
        if ("NO_ENCRYPTION".equals(name)) {
            return NO_ENCRYPTION;
        }
        if ("EXTERNAL_ENCRYPTION".equals(name)) {
            return EXTERNAL_ENCRYPTION;
        }
        if ("SERVICE_ENCRYPTION".equals(name)) {
            return SERVICE_ENCRYPTION;
        }
        if ("INTERNAL_ENCRYPTION".equals(name)) {
            return INTERNAL_ENCRYPTION;
        }
        if ("AUTHENTICATED".equals(name)) {
            return AUTHENTICATED;
        }
        if ("AUTHENTICATED_EXTERNAL_ENCRYPTION".equals(name)) {
            return AUTHENTICATED_EXTERNAL_ENCRYPTION;
        }
        return null;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    public EncryptionType(int value) {
        this.value = value;
    }
}
