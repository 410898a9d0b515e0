// Stand-in for the non-public DeviceManager class of CSI device ROMs (not in the Android SDK): only the members the app calls.
package android.bld;

public class DeviceManager {
    public DeviceManager() { throw new RuntimeException("Stub!"); }

    public String getSN() { throw new RuntimeException("Stub!"); }
}
