// Stand-in for the Datalogic decode SDK (device vendor library, not on Maven Central): only the members the app calls.
package com.datalogic.decode;

public class BarcodeManager {
    public BarcodeManager() { throw new RuntimeException("Stub!"); }

    public int pressTrigger() { throw new RuntimeException("Stub!"); }
    public int addReadListener(ReadListener listener) { throw new RuntimeException("Stub!"); }
    public int removeReadListener(ReadListener listener) { throw new RuntimeException("Stub!"); }
}
