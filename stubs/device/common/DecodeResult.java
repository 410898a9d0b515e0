// Stand-in for the Point Mobile device SDK (device vendor library, not on Maven Central): only the members the app calls.
package device.common;

public class DecodeResult {
    public int symType;

    public DecodeResult() { throw new RuntimeException("Stub!"); }

    public DecodeResult recycle() { throw new RuntimeException("Stub!"); }
}
