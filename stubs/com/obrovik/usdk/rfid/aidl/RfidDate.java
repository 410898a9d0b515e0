// Stand-in for the missing part of the UHF RFID module SDK bundled in src/main/java/com/obrovik (device vendor library, not on Maven Central): only the members the bundled code uses.
package com.obrovik.usdk.rfid.aidl;

public class RfidDate {
    public void setbtRegion(byte region) { throw new RuntimeException("Stub!"); }
    public void setbtWorkAntenna(byte antenna) { throw new RuntimeException("Stub!"); }
    public void setbtFrequencyStart(byte start) { throw new RuntimeException("Stub!"); }
    public void setbtFrequencyEnd(byte end) { throw new RuntimeException("Stub!"); }
}
