/*
 * Holds one public static field of its own type, which starts as null.
 */
package app.upload2;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
