/*
 * Plain holder for a device's version, name, model, endpoint, protocol and address lists, optional
 * port and secret, plus owning context and package.
 */
package platform.core;

import android.content.Context;

import java.util.ArrayList;

/**
 * The details about a device.
 *
 */
public final class DeviceInfo {

    public String version;
    public String name;
    public String model;
    public ArrayList endpoints = new ArrayList();
    public ArrayList protocols = new ArrayList();
    public ArrayList addresses = new ArrayList();
    public Short port = null;
    public String secret = null;

    public Context context;
    public String ownerPackage;

}
