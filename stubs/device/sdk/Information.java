// Stand-in for the Point Mobile device SDK (device vendor library, not on Maven Central): only the members the app calls.
package device.sdk;

public class Information {
    public Information() { throw new RuntimeException("Stub!"); }

    public String getSerialNumber() { throw new RuntimeException("Stub!"); }
}
