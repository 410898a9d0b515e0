// Stand-in for the missing device-info record of the bundled Bluebird settings client (com.veldazo.system.SettingManager): only the members it calls.
package com.veldazo.system;

public class InfoDeviceData {
    public static InfoDeviceData parse(String data) { throw new RuntimeException("Stub!"); }
}
